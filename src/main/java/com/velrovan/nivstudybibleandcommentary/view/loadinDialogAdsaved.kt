package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.mutableStateOf

/** Raised while the interstitial ad that follows a save is loading (home.GifImage shows it). */
val loadinDialogAdsaved = mutableStateOf(false)
