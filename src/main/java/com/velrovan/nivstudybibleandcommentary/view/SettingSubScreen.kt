/*
 * Wraps a settings page in a Scaffold whose top bar takes its color from the global darkmode and
 * theme states, so every sub-screen follows the current appearance without being passed colors.
 * The back arrow hands navigation to navigateBack. The content lambda runs inside a Column that
 * gets the Scaffold's inner padding plus a 16 dp margin.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBack
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode
import com.velrovan.nivstudybibleandcommentary.view.home.theme

/** Frame of the screens that the settings open: a top bar with a back arrow and the title, then the content. */
@Composable
fun SettingSubScreen(title: String, navController: NavHostController, content: @Composable ColumnScope.() -> Unit) {
    // The background matches the bar: black in dark mode, else white. theme.value goes through
    // parseColor, so it must be a valid color string such as "#3e54af"; parseColor throws
    // IllegalArgumentException otherwise.
    Scaffold(
        topBar = {
            TopAppBar(backgroundColor = if (darkmode.value) Color.Black else Color(android.graphics.Color.parseColor(theme.value))) {
                // The arrow is sized from utils.iconfortopbar in dp, and the whole icon is the tap
                // target for going back.
                Icon(Icons.Filled.KeyboardArrowLeft, "back arrow",
                    Modifier.size(utils.iconfortopbar.dp).clickable { navigateBack(navController) }, tint = Color.White)
                // The title size comes from utils.fontsizefortoppar through nonScaledSp rather
                // than plain sp.
                Text(title, color = Color.White, fontSize = utils.fontsizefortoppar.nonScaledSp, fontWeight = FontWeight.Bold)
            }
        },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { Column(Modifier.padding(it).padding(16.dp), content = content) }
}
