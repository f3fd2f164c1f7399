package com.velrovan.nivstudybibleandcommentary.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.velrovan.nivstudybibleandcommentary.MainActivity

/**
 * Only onAdLoaded does anything; failures, clicks and closes pass silently.
 */
class CollapsibleBannerAdsVideoPlayerScreenListener(
    private val mainActivity: MainActivity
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
        // Fires on every successful load, not just the first, since AdView invokes onAdLoaded per
        // loaded ad.
        AdToast(mainActivity, "Video_Player_Screeny Ads Called")

    }

    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }
}
