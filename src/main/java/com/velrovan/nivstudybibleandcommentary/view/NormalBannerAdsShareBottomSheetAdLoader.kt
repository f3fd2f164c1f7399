/*
 * Hands a caller the one shared share-bottom-sheet banner. Each call requests a new ad, detaches
 * the view from any old parent and returns that same instance.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

internal object NormalBannerAdsShareBottomSheetAdLoader : (Context) -> AdView {
    override fun invoke(context: Context): AdView {
        // Throws NullPointerException while the shared banner is still null.
        val adView = adView_CollapsibleBannerAds_ShareBottomSheet!!

        adView.loadAd(AdRequest.Builder().build())
        // Detach the shared banner from its previous parent before it is reused
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        return adView
    }
}
