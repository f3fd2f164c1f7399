/*
 * No-argument function object that starts dataConnectionCheck and hands it a VerseOfTheDayCallback
 * as its callback.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import kotlinx.coroutines.CoroutineScope

class DataConnectionCheckCallback(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val extras: Bundle
) : () -> Unit {

    /**
     * The same activity, scope, controller and extras flow on through VerseOfTheDayCallback and
     * LaunchNavigation to navigateOnMain.
     */
    override fun invoke() {

        dataConnectionCheck(mainActivity, VerseOfTheDayCallback(mainActivity, scope, navController, extras))
    }
}
