/*
 * Ends the save flow behind an interstitial ad. The ad id comes from shared preferences. Whether
 * the ad loads and is shown or fails to load, the same closing step lowers the loader flag and
 * raises the toast flag through the caller's scope.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * After a save: loads the interstitial ad (interstitialAdid, else mutipleInterstitialAdid) and shows
 * it; loaded or not, the loader closes and the toast shows.
 */
fun intersitialAfterSave(mainActivity: MainActivity, loader: MutableState<Boolean>, toast: MutableState<Boolean>, coroutineScope: CoroutineScope) {
    // An empty interstitialAdid falls back to mutipleInterstitialAdid.
    val id = utils.sharedHelper.getString(mainActivity, utils.interstitialAdid)
        .ifEmpty { utils.sharedHelper.getString(mainActivity, utils.mutipleInterstitialAdid) }
    // Defined once so both callback paths finish the same way; the state changes are launched in
    // the caller's scope rather than made directly in the SDK callback.
    val done = { coroutineScope.launch { loader.value = false; toast.value = true } }
    InterstitialAd.load(mainActivity, id, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            // done runs right after show is requested, not when the ad is closed.
            interstitialAd.show(mainActivity)
            done()
        }

        // A failed load ends the flow the same way, only without an ad.
        override fun onAdFailedToLoad(adError: LoadAdError) {
            done()
        }
    })
}
