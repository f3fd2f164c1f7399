/*
 * No-argument callback that calls verseoftheday and hands it a NavigationLauncher built from the
 * same activity, scope, controller and extras; startupSequence uses it on its offline path.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle

import androidx.navigation.NavHostController

import com.velrovan.nivstudybibleandcommentary.MainActivity

import kotlinx.coroutines.CoroutineScope

class VerseOfTheDayStarter(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val extras: Bundle,
) : () -> Unit {
    override fun invoke() {
        verseoftheday(mainActivity, NavigationLauncher(scope, mainActivity, navController, extras))
    }
}
