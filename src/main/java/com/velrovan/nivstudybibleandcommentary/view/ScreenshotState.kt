package com.velrovan.nivstudybibleandcommentary.view

import com.kpstv.compose.kapture.ScreenshotController

/** The capture state of a composable: kapture's controller. */
typealias ScreenshotState = ScreenshotController
