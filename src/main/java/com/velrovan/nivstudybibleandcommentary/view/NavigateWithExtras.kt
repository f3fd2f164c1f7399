/*
 * Hands navigationFunction the controller and extras, plus the four extra-clearing objects, each
 * bound to the same activity.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity

suspend fun navigateWithExtras(mainActivity: MainActivity, navController: NavHostController, extras: Bundle) {
    // The plain ClearPlanExtras, ClearVerseExtras and ClearAlarmExtra classes are used here, not
    // their copies with a 2 suffix.
    navigationFunction(
        mainActivity,
        navController,
        extras,
        ClearPlanExtras(mainActivity),
        ClearVerseExtras(mainActivity),
        ClearAlarmExtra(mainActivity),
        ClearQuizExtras(mainActivity)
    )

}
