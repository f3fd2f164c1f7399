package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.mutableStateOf

/** The 1-based place, within its day, of the plan reading opened in the reader. */
val dayTaskIncreament = mutableStateOf(0)
