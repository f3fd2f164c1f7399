package com.velrovan.nivstudybibleandcommentary.view.verseeditor

import androidx.compose.runtime.Composable
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.nivstudybibleandcommentary.view.ScreenshotState

@Composable
fun rememberScreenshotStates(): ScreenshotState = rememberScreenshotController()
