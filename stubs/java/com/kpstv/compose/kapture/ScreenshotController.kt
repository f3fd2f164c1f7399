// Stand-in for com.kpstv.compose.kapture (not served): captures the composable that a controller is
// attached to into a Bitmap, by drawing the hosting view and cutting out the composable's bounds.
// Only the members the app calls.
package com.kpstv.compose.kapture

import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenshotController {
    internal var view: View? = null
    internal var bounds: Rect? = null

    /** The attached composable as it is drawn now; a failure when it is not laid out. */
    suspend fun captureToBitmap(): Result<Bitmap> = withContext(Dispatchers.Main) {
        runCatching {
            val whole = view!!.drawToBitmap()
            val b = bounds!!
            val left = b.left.toInt().coerceIn(0, whole.width - 1)
            val top = b.top.toInt().coerceIn(0, whole.height - 1)
            Bitmap.createBitmap(
                whole, left, top,
                b.width.toInt().coerceIn(1, whole.width - left), b.height.toInt().coerceIn(1, whole.height - top)
            )
        }
    }
}

@Composable
fun rememberScreenshotController(): ScreenshotController = remember { ScreenshotController() }

/** Marks the composable that the controller captures. */
fun Modifier.attachController(controller: ScreenshotController): Modifier = composed {
    controller.view = LocalView.current
    onGloballyPositioned { controller.bounds = it.boundsInRoot() }
}
