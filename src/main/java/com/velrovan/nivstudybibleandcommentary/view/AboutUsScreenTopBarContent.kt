/*
 * Builds a RowScope composable lambda for a top bar: a full-width box with only the bottom corners
 * rounded, black when isDark is set and otherwise the given theme color. Inside the box, a white
 * back icon sits at the start edge and a bold white title is centered across the full width.
 * Tapping the icon runs AboutUsScreenBackAction with the controller passed in, so that controller
 * is the one navigated back. The icon size and font size come from utils values, and the font size
 * is converted with nonScaledSp.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.nonScaledSp

// Top bar content of the About Us screen: back arrow and centered title.
internal fun AboutUsScreenTopBarContent(
    isDark: Boolean,
    theme: Color,
    navController: NavHostController,
): @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp))
            .background(color = if (isDark) Color.Black else theme),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Box aligns content TopStart, so CenterStart here is needed to center the icon
        // vertically on the start edge. A new AboutUsScreenBackAction is built each time this
        // lambda runs and is passed as the click handler.
        Icon(
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .size(size = utils.iconfortopbar.dp)
                .clickable(
                    onClick = AboutUsScreenBackAction(navController),
                ),
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "back arrow",
            tint = Color(0xFFFFFFFF),
        )
        // Because this is aligned to the whole Box rather than placed after the icon, the title
        // stays in the middle of the bar whatever the icon size.
        Text(
            text = stringResource(id = R.string.about),
            modifier = Modifier.align(alignment = Alignment.Center),
            color = Color(0xFFFFFFFF), /* Color.White */
            fontSize = utils.fontsizefortoppar.nonScaledSp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(
                Font(resId = R.font.regular),
            ),
        )
    }
}
