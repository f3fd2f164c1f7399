package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.velrovan.nivstudybibleandcommentary.MainActivity

/** Where the native ad of the image pager stands: not asked yet, loading, or done (shown or none came). */
enum class NativeAdsFirstTimeStateForLoader { FirstTime, Loading, Stop }

val nativeAdsLoader = mutableStateOf(NativeAdsFirstTimeStateForLoader.FirstTime)

/** The native ad the ad pages show; null drops it, so the next ad page loads a new one. */
var rememberCustomNativeAdState by mutableStateOf<NativeAd?>(null)

/** A full-page native ad: loads one (unit id nativeadid, else mutiplenativeadid) when none is held. */
@Composable
fun nativeadscreen(mainActivity: MainActivity) {
    LaunchedEffect(nativeAdsLoader.value) {
        if (rememberCustomNativeAdState == null) {
            val id = utils.sharedHelper.getString(mainActivity, utils.nativeadid)
                .ifEmpty { utils.sharedHelper.getString(mainActivity, utils.mutiplenativeadid) }
            AdLoader.Builder(mainActivity, id)
                .forNativeAd {
                    rememberCustomNativeAdState = it
                    nativeAdsLoader.value = NativeAdsFirstTimeStateForLoader.Stop
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        nativeAdsLoader.value = NativeAdsFirstTimeStateForLoader.Stop
                    }
                })
                .build().loadAd(AdRequest.Builder().build())
        }
    }
    rememberCustomNativeAdState?.let { ad ->
        AndroidView({ NativeAdView(it).apply { setNativeAd(ad) } }, Modifier.fillMaxSize())
    }
}
