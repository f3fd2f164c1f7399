/*
 * Supplies the content for an allow choice as a composable lambda with a RowScope receiver,
 * rendering the localized allow string in white extra-bold text with the regular font.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.nonScaledSp

/**
 * The lambda reads the string from mainActivity resources each time it composes, and its size
 * comes from utils.default_fontSize through nonScaledSp.
 */
internal fun AlarmPermissionAllowText(mainActivity: MainActivity): @Composable RowScope.() -> kotlin.Unit = {
    run {
        Text(
            mainActivity.resources.getString(R.string.allow),
            color = Color.White,
            fontSize = utils.default_fontSize.nonScaledSp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }

}
