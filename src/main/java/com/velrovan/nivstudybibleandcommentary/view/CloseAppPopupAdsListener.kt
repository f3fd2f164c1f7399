package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.nivstudybibleandcommentary.MainActivity

/**
 * Reports a load into shared Compose state; only onAdLoaded acts, so a failed request leaves
 * adsIsLoaded unchanged.
 */
class CloseAppPopupAdsListener(
    private val mainActivity: MainActivity,
    private val adsIsLoaded: MutableState<Boolean>
) : AdListener() {

    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
    }

    override fun onAdClosed() {
        // Code to be executed when the user has dismissed any resulting modal.
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Code to be executed when an ad request fails.
    }

    override fun onAdImpression() {
        // Code to be executed when an impression is recorded for an ad.
    }

    override fun onAdLoaded() {
        AdToast(mainActivity, "Popup_Ads Ads Called")
        // Only ever set to true here; nothing in this listener resets it.
        adsIsLoaded.value = true
    }

    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }
}
