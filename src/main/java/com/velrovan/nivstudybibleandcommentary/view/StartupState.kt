package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.verse

/** Recent searches, loaded once per process from the settings. */
val recendSearchview = mutableStateListOf<String>()

/** Daily-notification state of the exact-alarm prompt: -1 once the user allowed it. */
val enable = mutableStateOf(0)
val checkifAlarmEnable_T = mutableStateOf(false)

/** Every verse of the Bible table, loaded at start by loadAllVerses. */
var collectionofverse: List<verse> = listOf()
