package com.velrovan.nivstudybibleandcommentary.ui.theme

import androidx.compose.ui.graphics.Color

/** Border and text of the retry buttons. */
val retryButtonColor = Color(0xFF3E54AF)
