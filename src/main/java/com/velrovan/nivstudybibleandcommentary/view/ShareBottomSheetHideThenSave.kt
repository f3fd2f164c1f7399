/*
 * Raises a shared flag, pauses, then runs ShareBottomSheetSaveAfterHide on the main thread to
 * capture and save. The flag is held through a Ref, so the write reaches whichever MutableState
 * the Ref points to at call time.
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

import kotlin.jvm.internal.Ref

class ShareBottomSheetHideThenSave(
    private val buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    private val appBarScreenshotController: ScreenshotController,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val bitmapDelegate: MutableState<Bitmap?>,
) {

    suspend operator fun invoke(){
        // Nothing in this class sets the flag back to false.
        buttonHider.element.value = true
        // The 800 ms pause gives the UI time to react to the flag before the capture runs.
        delay(800)

        withContext(Dispatchers.Main){
            ShareBottomSheetSaveAfterHide(appBarScreenshotController,mainActivity,toast,coroutineScope,bitmapDelegate).invoke()
        }
    }
}
