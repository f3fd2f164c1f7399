/*
 * Pairs a Compose color with a Dp width to describe a stroke.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class StrokeParameters(
    val color: Color,
    val width: Dp,
)
