package com.velrovan.nivstudybibleandcommentary.navigation

import androidx.navigation.NavController

/** navigateBackToHomeScreen in the form navController.navigateBackToHomeScreen(). */
fun NavController.navigateBackToHomeScreen() = navigateBackToHomeScreen(this)
