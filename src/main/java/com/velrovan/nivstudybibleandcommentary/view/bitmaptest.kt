package com.velrovan.nivstudybibleandcommentary.view

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The picture the share panel (CustomShare) shares; null shares contenttest instead. */
var bitmaptest by mutableStateOf<Bitmap?>(null)
