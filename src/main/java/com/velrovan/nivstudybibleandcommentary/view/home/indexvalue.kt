package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.mutableStateOf

/** The place, within the whole plan, of the plan reading opened in the reader. */
val indexvalue = mutableStateOf(0)
