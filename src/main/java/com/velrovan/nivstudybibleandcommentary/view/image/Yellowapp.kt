package com.velrovan.nivstudybibleandcommentary.view.image

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The accent of the "saved in Gallery" dialogs. */
val Yellowapp = Color(0xFFFFB300)

/** The dialogs' button colours. */
val buttoncolor: ButtonColors
    @Composable get() = ButtonDefaults.buttonColors(backgroundColor = Yellowapp, contentColor = Color.White)
