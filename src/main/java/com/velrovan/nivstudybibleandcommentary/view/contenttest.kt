package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The text the share panel (CustomShare) shares when it has no picture. */
var contenttest by mutableStateOf("")
