package com.velrovan.nivstudybibleandcommentary.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Hands back the one shared nearByChurchBottomAds banner, never a new view.
 */
internal object NearByChurchBottomAdLoader: (Context) -> AdView {
    override fun invoke(context: Context): AdView {
        // Throws NullPointerException if the banner is unassigned.
        val adView = NearByChurchBottomAds!!

        adView.loadAd(AdRequest.Builder().build())

        // Detach the shared banner from its previous parent before it is reused
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        return adView
    }
}
