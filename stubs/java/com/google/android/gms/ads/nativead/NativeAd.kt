// Stand-in for Google Mobile Ads native ads (com.google.android.gms.ads.nativead), not served: only
// the members the app calls. No native ad is ever loaded.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout

abstract class NativeAd

class NativeAdView(context: Context) : FrameLayout(context) {
    fun setNativeAd(nativeAd: NativeAd) {}
}
