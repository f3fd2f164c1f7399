/*
 * Returns the shared adView_CollapsibleBannerAds_DailyVerse with a new ad request started, and
 * throws a NullPointerException if it has not been assigned yet.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

internal object CollapsibleBannerAdsDailyVerseViewProvider : (Context) -> AdView {

    override fun invoke(context: Context): AdView {
        val adView = adView_CollapsibleBannerAds_DailyVerse!!
        adView.loadAd(AdRequest.Builder().build())

        // Adding a View that still has a parent throws IllegalStateException, so the banner is
        // first removed from the ViewGroup that last held it.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        return adView
    }
}
