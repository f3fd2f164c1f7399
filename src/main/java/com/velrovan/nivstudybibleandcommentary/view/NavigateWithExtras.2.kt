package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle

import androidx.navigation.NavHostController

import com.velrovan.nivstudybibleandcommentary.MainActivity

internal fun navigateWithExtras(
    mainActivity: MainActivity,
    navController: NavHostController,
    extras: Bundle,
) {
    // All routing is delegated here, with fresh callbacks built on each call and each bound to
    // this activity.
    navigationFunction(
        mainActivity,
        navController,
        extras,
        navigationCallback11(mainActivity),
        navigationCallback3(mainActivity),
        navigationCallback1(mainActivity),
        RemoveQuizExtras(mainActivity),
    )
}
