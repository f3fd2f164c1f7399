package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.compose.runtime.mutableStateOf

/** Shows the data-sync choice after a sign-in (keep the account's data or start fresh). */
val opendataSync = mutableStateOf(false)
