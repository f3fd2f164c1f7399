package com.velrovan.nivstudybibleandcommentary.view.image

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.CustomShare
import com.velrovan.nivstudybibleandcommentary.view.ScreenshotState
import com.velrovan.nivstudybibleandcommentary.view.bitmaptest
import com.velrovan.nivstudybibleandcommentary.view.contenttest

/**
 * Must be assigned before its first read, or Kotlin throws UninitializedPropertyAccessException.
 */
lateinit var screenshotState: ScreenshotState
var indexsforscreen = 0
var AdRefreshStop = 0
/**
 * Backed by Compose state, so composables that read getindexForQuotes or imageid recompose
 * whenever either is reassigned.
 */
var getindexForQuotes by mutableStateOf(0)
var imageid by mutableStateOf("0")
var painter: Painter? = null
private var findPrevious_Screen = ""
private var imdown =  false
private const val REQUEST_CODE = 100
private val bitmap: Bitmap? = null

// Wraps the single-image screen in the share container so it can be captured and shared.
@Composable
fun singleimage(
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    valuechecker: String,
    categoryid: String
) {
    val screenshotContent =  contenttest
    // singleimageUI is passed as a lambda, so it runs only where CustomShare invokes it.
    CustomShare(bitmaptest, content = screenshotContent,
        screenshot =   {
            singleimageUI(imageindex,mainActivity,navController,valuechecker,categoryid)
        }, mainActivity = mainActivity)
}
