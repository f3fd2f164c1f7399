package com.velrovan.nivstudybibleandcommentary

import androidx.compose.runtime.mutableStateOf

/** Raised to make MainActivity ask for the notification permission; lowered when answered. */
val permisstionask = mutableStateOf(false)
