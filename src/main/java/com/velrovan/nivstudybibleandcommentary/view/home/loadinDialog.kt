package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.mutableStateOf

/** The shared loading indicator: true while a server call is running. */
val loadinDialog = mutableStateOf(false)
