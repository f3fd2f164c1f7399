package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.mutableStateOf

/** The app's theme colour ("#RRGGBB"), as saved under utils.theme. */
val theme = mutableStateOf("#3e54af")
