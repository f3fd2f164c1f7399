/*
 * Captures the screenshot controller's content as a bitmap, saves it to storage when the capture
 * succeeds, then may raise the ad loading dialog flag. The result goes into a shared MutableState,
 * so observers see the newest capture, or null after a failed one.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.nivstudybibleandcommentary.MainActivity

import kotlinx.coroutines.CoroutineScope

class ShareBottomSheetSaveAfterHide
    (
    private val appBarScreenshotController: ScreenshotController,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val bitmapDelegate: MutableState<Bitmap?>
) {

   suspend operator fun invoke()
    {
        // getOrNull turns a failed capture into null, which replaces any earlier bitmap and makes
        // the save below skip.
        bitmapDelegate.value = appBarScreenshotController.captureToBitmap().getOrNull()

        bitmapDelegate.value?.run {
            saveMediaToStorage(
                this,
                mainActivity,
                toast,
                coroutineScope
            )
        }

        showLoadingDialogIfAdReady();
    }

    // Shows the ad loading dialog when an interstitial ad can be shown and the device is online
    private fun showLoadingDialogIfAdReady() {
        // Returns early only when this first test holds and the multiple-interstitial id is also
        // empty. For example, with a subscription enabled but a multiple-interstitial id stored,
        // it still goes on to the internet check.
        if (utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable) || utils.sharedHelper.getString(mainActivity, utils.adsType) != "1"
            || utils.sharedHelper.getString(mainActivity, utils.interstitialAdid).isNullOrEmpty()) {
            if (utils.sharedHelper.getString(mainActivity, utils.mutipleInterstitialAdid).isNullOrEmpty()) {
                return
            }
        }
        if (checkForInternet(mainActivity)) {
            loadinDialogAdsaved.value = true
        }
    }
}
