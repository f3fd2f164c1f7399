package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.mutableStateOf

/** Shows the popup that offers to change or switch off the daily notification. */
val alarmdisbalepopup = mutableStateOf(false)
