/*
 * Switches to the main dispatcher before navigating.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun navigateOnMain(mainActivity: MainActivity, navController: NavHostController, extras: Bundle) {
    // NavController must be used on the main thread. The caller suspends until navigateWithExtras
    // has finished there.
    withContext(Dispatchers.Main) {

        navigateWithExtras(mainActivity, navController, extras)

    }
}
