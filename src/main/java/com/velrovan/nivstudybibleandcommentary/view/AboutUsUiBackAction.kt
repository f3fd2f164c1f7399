/*
 * Chooses where back navigation from the About Us UI goes, using utils.APPTHEME and
 * utils.screenBackHandler. With APPTHEME 2 and screenBackHandler "Menu" it navigates to the menu
 * route. With APPTHEME 4 and "Menu" it goes to hambarMenuScreen. Every other combination calls
 * navigateBackToHomeScreen.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBackToHomeScreen

internal class AboutUsUiBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        if (utils.APPTHEME == 2) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(route = Screen.menu.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else if (utils.APPTHEME == 4) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(route = Screen.hambarMenuScreen.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else {
            navigateBackToHomeScreen(navController)
        }
    }
}
