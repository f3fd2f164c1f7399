/*
 * Supplies the content for a decline choice as a composable RowScope lambda showing the localized
 * no string in light gray with the regular font.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.nonScaledSp

/**
 * Unlike the allow label it sets no font weight, but it uses the same size from
 * utils.default_fontSize through nonScaledSp.
 */
internal fun AlarmPermissionDenyText(mainActivity: MainActivity): @Composable RowScope.() -> kotlin.Unit = {
    run {
        Text(
            mainActivity.resources.getString(R.string.no),
            color = Color.LightGray,
            fontSize = utils.default_fontSize.nonScaledSp,
            fontFamily = FontFamily(Font(R.font.regular))
        )

    }

}
