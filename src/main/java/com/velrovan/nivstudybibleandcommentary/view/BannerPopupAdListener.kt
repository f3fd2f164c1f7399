/*
 * Handles load events for the popup banner. Only a successful load does anything: it shows a toast
 * through AdToast, calls setMarkusReadRefreshStop with 1, then sets the shared adchanger value to
 * true.
 */
package com.velrovan.nivstudybibleandcommentary.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.adchanger
import com.velrovan.nivstudybibleandcommentary.view.home.setMarkusReadRefreshStop

class BannerPopupAdListener(private val mainActivity: MainActivity) : AdListener() {
    override fun onAdLoaded() {
        AdToast(mainActivity, "banner_Popup Called")
        setMarkusReadRefreshStop(1)
        adchanger.value = true
    }

    /**
     * A failed load shows no toast and leaves adchanger as it was.
     */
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
