/*
 * Wraps the activity, navController and extras in a no-argument callback; each call launches a new
 * coroutine in the given scope, which passes them to navigateOnMain.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle

import androidx.navigation.NavHostController

import com.velrovan.nivstudybibleandcommentary.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigationLauncher(
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val extras: Bundle,
) : () -> Unit {
    override fun invoke() {
        scope.launch { navigateOnMain(mainActivity, navController, extras) }
    }
}
