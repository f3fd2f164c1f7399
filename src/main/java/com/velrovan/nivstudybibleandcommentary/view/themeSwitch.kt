/*
 * Renders the night-mode switch. A toggle saves the choice under utils.dark, updates both the
 * caller's state and the shared darkmode state, and sets the caller's status-bar colour: black
 * when dark, and the stored theme colour when light.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode

/** The night-mode switch: stores utils.dark, turns the app dark and the status bar black (else theme colour). */
@Composable
fun themeSwitch(themeColor: Color, isDarkMode: MutableState<Boolean>, mainActivity: MainActivity, statusBarColor: MutableState<Int>) {
    Switch(
        checked = isDarkMode.value,
        onCheckedChange = { dark ->
            utils.sharedHelper.putBoolean(mainActivity, utils.dark, dark)
            isDarkMode.value = dark
            darkmode.value = dark
            statusBarColor.value = android.graphics.Color.parseColor(
                if (dark) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme))
        },
        colors = SwitchDefaults.colors(checkedThumbColor = themeColor)
    )
}
