package com.velrovan.nivstudybibleandcommentary.ui.theme

import androidx.compose.ui.graphics.Color

/** The dim laid over the screen behind a sheet or dialog. */
val shadow = Color(0x99000000)
