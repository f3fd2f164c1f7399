/*
 * No-argument function object that runs verseoftheday and passes it a LaunchNavigation as its
 * callback.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import kotlinx.coroutines.CoroutineScope

class VerseOfTheDayCallback(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val extras: Bundle
) : () -> Unit {

    /**
     * LaunchNavigation receives the same scope, activity, controller and extras this object holds.
     */
    override fun invoke() {

        verseoftheday(mainActivity, LaunchNavigation(scope, mainActivity, navController, extras))
    }
}
