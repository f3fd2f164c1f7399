/*
 * Resets three settings in two places each. The stored sharedHelper values make later launches
 * read the defaults, and the live states make the screens that are already showing change right
 * away.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode
import com.velrovan.nivstudybibleandcommentary.view.home.theme

/** Puts the settings that these screens store (theme colour, font size, night mode) back to their defaults. */
@Composable
fun resetScreen(mainActivity: MainActivity, navController: NavHostController) {
    SettingSubScreen("Reset", navController) {
        Text("Theme colour, font size and night mode go back to their defaults.")
        Button({
            utils.sharedHelper.putString(mainActivity, utils.theme, "#3e54af")
            utils.sharedHelper.putInt(mainActivity, utils.fontSizeKey, 18)
            utils.sharedHelper.putBoolean(mainActivity, utils.dark, false)
            // Writing the observable states lets recomposing screens pick up the defaults without
            // restarting the activity.
            theme.value = "#3e54af"
            utils.default_fontSize = 18
            darkmode.value = false
            // The status bar colour belongs to the window and not to composed state, so it has to
            // be set by hand to match the reset theme.
            mainActivity.window.statusBarColor = android.graphics.Color.parseColor("#3e54af")
            utils.ToastMessage(mainActivity, "Settings reset")
        }, Modifier.padding(top = 10.dp)) { Text("Reset settings") }
    }
}
