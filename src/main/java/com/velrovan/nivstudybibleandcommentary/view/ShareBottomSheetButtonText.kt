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

class ShareBottomSheetButtonText(private val mainActivity: MainActivity) {
    @Composable
    operator fun RowScope.invoke() {
        // The label reuses the cancel string from the text-to-speech chooser rather than a
        // dedicated resource.
        // Tablets take their size from utils.font. Every other device gets a fixed 15.
        Text(
            text = mainActivity.resources.getString(R.string.choose_audio_texttospeech_cancel),
            color = Color.White,
            fontSize = if (utils.isTabDevice(mainActivity)) utils.font.nonScaledSp else 15.nonScaledSp,
            fontFamily = FontFamily(
                Font(
                    R.font.regular
                )
            )
        )
    }
}
