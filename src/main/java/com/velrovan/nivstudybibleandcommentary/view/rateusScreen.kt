package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode

/** Rate us from the settings: the rateus_alert dialog; once it closes, back to where it was opened. */
@Composable
fun rateusScreen(mainActivity: MainActivity, navController: NavHostController) {
    val open = rememberSaveable { mutableStateOf(true) }
    rateus_alert(open, darkmode, navController, mainActivity, Screen.rateusscreen.route)
    if (!open.value) LaunchedEffect(Unit) {
        // Leaving for the feedback page closes the dialog too; only a plain close goes back.
        if (navController.currentDestination?.route == Screen.rateusscreen.route) navController.popBackStack()
    }
}
