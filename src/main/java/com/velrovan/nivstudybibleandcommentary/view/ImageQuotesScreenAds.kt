package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.velrovan.nivstudybibleandcommentary.MainActivity

/** The bottom banner of the image screen: the shared imageQuotesBottomAds slot, while one is set. */
@Composable
fun ImageQuotesScreenAds(mainActivity: MainActivity, modifier: Modifier) {
    if (imageQuotesBottomAds != null) AndroidView(factory = ImageQuotesBottomAdLoader, modifier = modifier)
}
