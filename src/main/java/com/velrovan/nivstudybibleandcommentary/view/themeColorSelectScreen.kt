/*
 * Lets the user pick one of three fixed hex theme colours. A tap saves the colour in settings,
 * sets the shared theme state that other screens read, and repaints the status bar at once unless
 * dark mode is on. The row whose colour equals theme.value is marked as selected, so the mark
 * follows the shared state, not the stored setting.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode
import com.velrovan.nivstudybibleandcommentary.view.home.theme

/** The theme colours the app starts with; the picked one is stored under utils.theme. */
@Composable
fun themeColorSelectScreen(mainActivity: MainActivity, navController: NavHostController) {
    SettingSubScreen("Theme", navController) {
        listOf("#3e54af", "#043153", "#009000").forEach { colour ->
            Row(Modifier.fillMaxWidth().clickable {
                // Stored so that the choice outlasts this screen; the next line updates the
                // screens already shown.
                utils.sharedHelper.putString(mainActivity, utils.theme, colour)
                theme.value = colour
                // In dark mode the status bar stays as themeSwitch set it, so only light mode
                // takes the new colour.
                if (!darkmode.value) mainActivity.window.statusBarColor = android.graphics.Color.parseColor(colour)
            }.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // parseColor turns the hex string into an ARGB int, which Compose's Color wraps
                // for the round swatch.
                Box(Modifier.size(30.dp).background(Color(android.graphics.Color.parseColor(colour)), CircleShape))
                Text(colour + if (theme.value == colour) "  (selected)" else "", Modifier.padding(start = 10.dp))
            }
        }
    }
}
