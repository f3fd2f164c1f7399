package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.mutableStateOf

/** The app's loading dialog flag. */
val loadinDialog = mutableStateOf(false)
