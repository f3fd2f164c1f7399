package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdView
import com.velrovan.nivstudybibleandcommentary.MainActivity

/** The bottom banner of the image screen: the shared imageQuotesBottomAds slot, made when it is empty. */
@Composable
fun ImageQuotesScreenAds(mainActivity: MainActivity, modifier: Modifier) {
    if (imageQuotesBottomAds == null) imageQuotesBottomAds = AdView(mainActivity).apply { adListener = ImageQuotesBottomAdListener(mainActivity) }
    AndroidView(factory = ImageQuotesBottomAdLoader, modifier = modifier)
}
