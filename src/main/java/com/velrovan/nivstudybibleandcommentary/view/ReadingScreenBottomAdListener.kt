/*
 * Handles load events for the reading-screen bottom banner. A successful load shows a toast on the
 * given MainActivity through AdToast, and every other callback does nothing.
 */
package com.velrovan.nivstudybibleandcommentary.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.nivstudybibleandcommentary.MainActivity

class ReadingScreenBottomAdListener(private val mainActivity: MainActivity) : AdListener() {
    override fun onAdLoaded() {
        AdToast(mainActivity, "ReadingScreenBottom Ads Called")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
    }

    override fun onAdOpened() {
    }

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }

    override fun onAdImpression() {
    }
}
