/*
 * Waits 800 ms, then runs ShareBottomSheetSaveAndNotify on the main thread with the same
 * controller and state. The capture, save and ad dialog checks therefore all happen after the
 * pause.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.nivstudybibleandcommentary.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ShareBottomSheetSaveDelayed(
    private val mainActivity: MainActivity,
    private val appBarScreenshotController: ScreenshotController,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val bitmapDelegate: MutableState<Bitmap?>,
) {

    suspend operator fun invoke(){
        delay(800)
        // Dispatchers.Main keeps the capture and the state writes on the main thread, whichever
        // dispatcher the caller used.
        withContext(Dispatchers.Main){
            ShareBottomSheetSaveAndNotify(mainActivity,appBarScreenshotController,toast,coroutineScope,bitmapDelegate).invoke()
        }
    }
}
