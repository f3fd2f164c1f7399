package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.mutableStateOf

/** Raised when every reading of a plan is read: the completion dialog shows. */
val plancompleted_all = mutableStateOf(false)
