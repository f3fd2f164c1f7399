/*
 * Builds LineParameters with a vertical two-color gradient brush and a one-dp default stroke.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object LineParametersDefaults {

    private val defaultStrokeWidth: Dp = Dp(1f)

    fun linearGradient(
        strokeWidth: Dp = defaultStrokeWidth,
        startColor: Color,
        endColor: Color,
        startY: Float = 0f,
        endY: Float = Float.POSITIVE_INFINITY,
    ) = LineParameters(
        strokeWidth = strokeWidth,
        brush = Brush.verticalGradient(
            listOf(startColor, endColor),
            startY = startY,
            endY = endY,
        ),
    )
}
