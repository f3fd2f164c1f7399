package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.mutableStateOf

/** Reading aloud: true while the chapter is being read. */
val pause = mutableStateOf(false)

/** Speech pitch and rate, kept as numeric text. */
val pitch = mutableStateOf<Any>("1.0")
val speechRate = mutableStateOf<Any>("1.0")

/** Where the spoken range of the current verse starts, and its end plus its length. */
var start_for_text_sentences = 0
val startsample = mutableStateOf(0)
