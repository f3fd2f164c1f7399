package com.velrovan.nivstudybibleandcommentary.view

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The circle of a timeline node: its radius and fill, an optional ring and an optional icon. */
data class CircleParameters(
    val radius: Dp,
    val backgroundColor: Color,
    val stroke: StrokeParameters? = null,
    @DrawableRes val icon: Int? = null,
)
