package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.mutableStateOf

/** True while a popup ad takes the place of the popup images; a save or favourite lowers it. */
val adchanger = mutableStateOf(false)
