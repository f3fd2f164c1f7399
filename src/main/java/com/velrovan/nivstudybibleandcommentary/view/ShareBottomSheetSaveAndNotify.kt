/*
 * Runs the ad dialog check, captures the screenshot controller's content as a bitmap, saves it
 * when the capture succeeds, then runs the ad dialog check again. The bitmap is written into a
 * shared MutableState that callers can observe.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.nivstudybibleandcommentary.MainActivity

import kotlinx.coroutines.CoroutineScope

class ShareBottomSheetSaveAndNotify(
    private val mainActivity: MainActivity,
    private val appBarScreenshotController: ScreenshotController,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val bitmapDelegate: MutableState<Bitmap?>,
) {

    suspend operator fun invoke() {

        showLoadingDialogIfAdReady();

        // A failed capture becomes null here, overwriting the previous bitmap and skipping the
        // save.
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
        // The method ends without effect only if this test is true and the multiple-interstitial
        // id is empty. Otherwise it sets the flag whenever checkForInternet reports a connection.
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
