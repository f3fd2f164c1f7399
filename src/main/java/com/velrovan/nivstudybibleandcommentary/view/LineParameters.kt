/*
 * Pairs a stroke width with the brush that paints a line.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

data class LineParameters(
    val strokeWidth: Dp,
    val brush: Brush,
)
