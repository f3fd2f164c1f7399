package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The app-wide loading dialog: shown while a login, server or billing call runs. */
val loadinDialog: MutableState<Boolean> = mutableStateOf(false)
