package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

object DividerDrawScope2 : (ContentDrawScope) -> Unit {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        with(contentDrawScope) {
            drawContent()
            val strokeW = 2.dp.toPx()
            val adjustedStrokeW = strokeW * 2
            // The offset is four stroke widths: at 1x density with a height of 100 px, 25 + 8
            // gives y = 33.
            val adjustedHeight = size.height / 4.0f + (adjustedStrokeW * 2)
            drawLine(
                color = Color.Red,
                start = Offset(0f, adjustedHeight),
                end = Offset(size.width, adjustedHeight),
                strokeWidth = strokeW
            )
        }
    }
}
