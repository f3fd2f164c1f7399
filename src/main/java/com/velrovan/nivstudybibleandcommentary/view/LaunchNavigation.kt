/*
 * No-argument function object that starts navigation in the given coroutine scope.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchNavigation(
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val extras: Bundle
) : () -> Unit {
    /**
     * Returns as soon as the coroutine is launched; the navigation runs later and is dropped if
     * the scope is cancelled first.
     */
    override fun invoke() {
        scope.launch {

            navigateOnMain(mainActivity, navController, extras)

        }
    }
}
