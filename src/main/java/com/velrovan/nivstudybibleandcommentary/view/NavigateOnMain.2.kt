package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle

import androidx.navigation.NavHostController

import com.velrovan.nivstudybibleandcommentary.MainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the main dispatcher because navigation must happen on the main thread. Suspends until
 * navigation returns.
 */
internal suspend fun navigateOnMain(
    mainActivity: MainActivity,
    navController: NavHostController,
    extras: Bundle,
) = withContext(Dispatchers.Main) {
    navigateWithExtras(mainActivity, navController, extras)
}
