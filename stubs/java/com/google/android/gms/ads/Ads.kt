// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: only the members the app
// calls. No ad ever comes: a load reports a failure to its listener.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdImpression() {}
}

/** A banner; a load shows nothing and tells its listener that no ad came. */
open class AdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null

    fun loadAd(adRequest: AdRequest) {
        adListener?.onAdFailedToLoad(LoadAdError())
    }
}

class AdLoader private constructor(private val listener: AdListener?) {
    fun loadAd(adRequest: AdRequest) {
        listener?.onAdFailedToLoad(LoadAdError())
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null
        fun forNativeAd(onNativeAdLoaded: (NativeAd) -> Unit) = this
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(listener)
    }
}
