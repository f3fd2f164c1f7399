/*
 * Draws the settings top bar: a white back arrow sized by utils.iconfortopbar, followed by a bold
 * white "Settings" title.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.nonScaledSp

/** Top bar of the settings screen: a back arrow to the reader and the title. */
@Composable
fun topAppBarContent(themeColor: Color, isDarkMode: MutableState<Boolean>, navHostController: NavHostController) {
    // The tap handler is the function that NavigateHomeAction returns for this controller, built
    // when the bar is composed.
    Icon(
        Icons.Filled.KeyboardArrowLeft, "back arrow",
        Modifier.size(utils.iconfortopbar.dp).clickable(onClick = NavigateHomeAction(navHostController)),
        tint = Color.White
    )
    // The title size comes from utils.fontsizefortoppar (20), applied through nonScaledSp rather
    // than plain sp.
    Text(
        "Settings", Modifier.padding(start = 10.dp), color = Color.White,
        fontSize = utils.fontsizefortoppar.nonScaledSp, fontWeight = FontWeight.Bold
    )
}
