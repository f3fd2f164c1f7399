package com.velrovan.nivstudybibleandcommentary.navigation

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController

/**
 * navigateBackToHomeScreen in the form navController.navigateBackToHomeScreen(); it may be called
 * from a server reply's thread, and navigates on the main thread.
 */
fun NavController.navigateBackToHomeScreen() {
    Handler(Looper.getMainLooper()).post { navigateBackToHomeScreen(this) }
}
