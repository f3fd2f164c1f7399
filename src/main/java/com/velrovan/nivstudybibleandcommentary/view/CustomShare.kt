/*
 * Shows a share panel that slides up over any screen and carries out its actions. customShare is
 * one global visibility state: setting its targetState to true anywhere animates the panel in, and
 * Cancel sets it back to false. The card is wrapped by a screenshot controller so that Save can
 * capture what is drawn, while Share writes the raw bitmap to the cache and sends it through the
 * FileProvider, or sends the text. One banner AdView is kept in a global and reused.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import com.google.android.gms.ads.AdView
import com.kpstv.compose.kapture.attachController
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.alerttoast
import kotlinx.coroutines.launch
import java.io.File

/** Open while the share panel of CustomShare is shown over its screen. */
val customShare = MutableTransitionState(false)

/**
 * A screen with the share panel over it: while customShare is open, the panel shows the picture
 * (without one, the text) as a card and offers Share (to another app), Save (the card as an image
 * in the gallery) and Cancel.
 */
@Composable
fun CustomShare(bitmap: Bitmap?, content: String, screenshot: @Composable () -> Unit, mainActivity: MainActivity) {
    // The screen is drawn first and the panel after it in the same Box, so the panel lies on top.
    Box(Modifier.fillMaxSize()) {
        screenshot()
        // slideInVertically { it } starts the panel one full height of its own below its place, so
        // it rises from the bottom edge, and the exit reverses this.
        AnimatedVisibility(customShare, Modifier.align(Alignment.BottomCenter), enter = slideInVertically { it }, exit = slideOutVertically { it }) {
            // These are created inside AnimatedVisibility, so the controller, the toast flag and
            // the saved card last only while the panel is shown and start fresh each time it
            // opens.
            val card = rememberScreenshotController()
            val toast = remember { mutableStateOf(false) }
            val savedCard = remember { mutableStateOf<Bitmap?>(null) }
            val scope = rememberCoroutineScope()
            Column(Modifier.fillMaxWidth().background(Color.DarkGray).padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Only this Box is attached to the controller, so a saved image holds the card
                // with its white background and padding, but not the buttons or the ad.
                Box(Modifier.attachController(card).background(Color.White).padding(8.dp)) {
                    // heightIn caps a tall picture at 300.dp on screen only. The bitmap handed to
                    // share keeps its full size.
                    if (bitmap != null) Image(bitmap.asImageBitmap(), null, Modifier.heightIn(max = 300.dp))
                    else Text(content, color = Color.Black)
                }
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Share sends the original bitmap, not the captured card, so the shared image
                    // lacks the white frame shown here.
                    Button(onClick = { share(mainActivity, bitmap, content) }) { Text(stringResource(R.string.share)) }
                    // ShareBottomSheetSaveDelayed(...) returns a function, which the coroutine
                    // then calls, hence the trailing ().
                    Button(onClick = { scope.launch { ShareBottomSheetSaveDelayed(mainActivity, card, toast, scope, savedCard)() } }) { Text("Save") }
                    // This closes only the panel; the screen beneath stays as it was.
                    Button(onClick = { customShare.targetState = false }) { ShareBottomSheetButtonText(mainActivity).run { invoke() } }
                }
                // This runs on every recomposition of the panel but builds an AdView only while
                // the global is null, so the same view is reused afterwards.
                if (adView_CollapsibleBannerAds_CustomShare == null) adView_CollapsibleBannerAds_CustomShare = AdView(mainActivity).apply { adListener = NormalBannerAdsCustomShareAdListener(mainActivity) }
                AndroidView(NormalBannerAdsCustomShareAdLoader)
            }
            // alerttoast reads the same toast state that the Save action is given.
            alerttoast(toast, mainActivity)
        }
    }
}

/**
 * Hands the picture (a file in the app's cache, given to the other app through the FileProvider
 * that the manifest declares) or the text to another app.
 */
private fun share(mainActivity: MainActivity, bitmap: Bitmap?, content: String) {
    val send = Intent(Intent.ACTION_SEND)
    if (bitmap != null) {
        // The file name is fixed, so each share overwrites the file written by the previous one.
        val file = File(mainActivity.cacheDir, "share.jpg")
        // Quality 100 is JPEG's highest setting. Any transparency in the bitmap is lost, as JPEG
        // has no alpha channel.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The authority must be the package name plus ".fileprovider" as declared in the manifest,
        // and the cache folder must be among the provider's paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(mainActivity, mainActivity.packageName + ".fileprovider", file)
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read this content URI without any
        // storage permission of its own.
        send.setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } else send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
    // A null title leaves the system's default chooser heading.
    mainActivity.startActivity(Intent.createChooser(send, null))
}
