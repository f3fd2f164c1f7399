/*
 * Lets the user step the reading font size. Each press updates three things in order: the local
 * state, the global utils.default_fontSize that the reader uses, and the stored value.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity

/** The reading font size (utils.fontSizeKey, used as utils.default_fontSize), one step at a time. */
@Composable
fun fontDecorationScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The state is seeded from the global only once, when the screen first composes.
    val size = remember { mutableStateOf(utils.default_fontSize) }
    // Each step is clamped to 12..40. For example, pressing A+ at 40 keeps 40 and still writes it.
    val change = { step: Int ->
        size.value = (size.value + step).coerceIn(12, 40)
        utils.default_fontSize = size.value
        utils.sharedHelper.putInt(mainActivity, utils.fontSizeKey, size.value)
    }
    SettingSubScreen("Font Settings", navController) {
        Text("Font size ${size.value}")
        Row(Modifier.padding(vertical = 10.dp)) {
            Button({ change(-1) }) { Text("A-") }
            Button({ change(1) }, Modifier.padding(start = 10.dp)) { Text("A+") }
        }
        // This sample line previews the current size live.
        Text("In the beginning was the Word.", fontSize = size.value.sp)
    }
}
