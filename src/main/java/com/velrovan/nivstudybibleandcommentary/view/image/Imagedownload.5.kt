package com.velrovan.nivstudybibleandcommentary.view.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reportApi.report_Api
import com.velrovan.nivstudybibleandcommentary.Entity.gentral_model.nativead_model
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.view.AsyncTaskCoroutine
import com.velrovan.nivstudybibleandcommentary.view.ScreenshotState
import com.velrovan.nivstudybibleandcommentary.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.nivstudybibleandcommentary.view.bitmaptest
import com.velrovan.nivstudybibleandcommentary.view.contenttest
import com.velrovan.nivstudybibleandcommentary.view.customShare
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.api_festival_viewmodel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

val bitmap:Bitmap? = null
var indexsforscreen:Int=0
var imageid by mutableStateOf("0")
lateinit var screenshotState: ScreenshotState




var findPrevious_Screen = ""
var AdRefreshStop: Int = 0
fun Imagedownbitmap(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    Imagedownlodaded: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
    toast: MutableState<Boolean>,
    coroutineScope:CoroutineScope
) {
    // Assigned only on the background thread inside doInBackground; declared here so the anonymous
    // task object can capture it.
    lateinit var bitmap: Bitmap
    object : AsyncTaskCoroutine<Int, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            hider.value=true
            bitmapconvert.value=true
            circlealert.value=true
        }


        override fun doInBackground(vararg params: Int?): Boolean {

            try {
                val url = URL(urlwithad[getindex].image_url)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                bitmap = BitmapFactory.decodeStream(input)
                // The watermark is applied before saving, so the stored file always carries the
                // icon.
                bitmapshare.value =addWaterMark(bitmap, mainActivity)

            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Always true, even after an IOException; whether the download worked is signalled by
            // bitmapshare being set, not by this result.
            return true

        }


        override fun onPostExecute(result1: Boolean) {
            super.onPostExecute(result1)
            // Saving runs only when a watermarked bitmap is present, but the progress circle is
            // cleared either way.
            bitmapshare.value?.let {
                saveMediaToStorage1(
                    it,
                    mainActivity,
                    getindex,
                    Imagedownlodaded,
                    urlwithad,
                    toast,
                    coroutineScope

                )
            }
            circlealert.value = false

        }

    }.execute()
}
fun Imagedownbitmapshare(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    wallpaperdownload: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>
) {
    lateinit var bitmapfile: Bitmap
    object : AsyncTaskCoroutine<Int, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            hider.value=true
            circlealert.value=true
        }


        override fun doInBackground(vararg params: Int?): Boolean {

            try {
                val url = URL(urlwithad[getindex].image_url)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                bitmapfile = BitmapFactory.decodeStream(input)
                bitmapshare.value =addWaterMark(bitmapfile, mainActivity)

            } catch (e: IOException) {
                e.printStackTrace()
            }
            return true

        }


        override fun onPostExecute(result1: Boolean) {
            super.onPostExecute(result1)
            circlealert.value=false
            // Clears any previous share text so the custom share sheet shows only this image, then
            // opens the sheet and drops its banner ad view.
            contenttest=""
            bitmaptest= bitmapshare.value
            customShare.setTargetState(true)
            adView_CollapsibleBannerAds_CustomShare =null

        }

    }.execute()
}

// Draws the app icon, semi-transparent, in the bottom-right corner of the image.
fun addWaterMark(src: Bitmap, mainActivity: MainActivity): Bitmap {
    // Drawing onto a new bitmap of the same size and config leaves src unchanged.
    val result = Bitmap.createBitmap(src.width, src.height, src.config)
    val canvas = Canvas(result)
    canvas.drawBitmap(src, 0f, 0f, null)
    val waterMark =BitmapFactory.decodeResource(mainActivity.resources, R.drawable.playstoreicon)
    // Scales the icon so its longer side is 102 px.
    val watermarkBitmap = getResizedBitmap(waterMark, 102)

    if (watermarkBitmap != null) {
        // Places the icon flush with the bottom-right corner; on a source smaller than the icon
        // these offsets go negative and the icon is clipped.
        val left = src.width - watermarkBitmap.width
        val top = src.height - watermarkBitmap.height
        val paint = Paint()

        // Out of 255, so the icon is drawn at about 39% opacity.
        val alpha = 100

        paint.alpha = alpha
        canvas.drawBitmap(watermarkBitmap,left.toFloat(),top.toFloat(),paint)
    }
    return result
}

/**
 * Keeps the aspect ratio and fits the longer side to maxSize. With maxSize 102, a 400x200 image
 * becomes 102x51, 200x400 becomes 51x102, and a square takes the else branch and becomes 102x102.
 */
fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
    var width = image.width
    var height = image.height
    val bitmapRatio = width.toFloat() / height.toFloat()
    if (bitmapRatio > 1) {
        width = maxSize
        height = (width / bitmapRatio).toInt()
    } else {
        height = maxSize
        width = (height * bitmapRatio).toInt()
    }
    return Bitmap.createScaledBitmap(image, width, height, true)
}

var imdown = false
var painter: Painter? = null

fun reportApi(mainActivity: MainActivity) {



    val uid = utils.GetDevice_UDID(mainActivity)
    val viecall = ViewModelProvider(mainActivity).get(api_festival_viewmodel::class.java)
    val viewmodelcall = viecall.reportApi(getImageid(),uid,"copyright claim","")
    viewmodelcall.enqueue(object : Callback<report_Api> {
        override fun onResponse(call: Call<report_Api>, response: Response<report_Api>) {
            // A result of "0" means already reported; any other value is shown as success. The
            // body must be present, or !! throws.
            val result=if (response.body()!!.result == "0") "Already Reported" else "successfully reported"
            Toast.makeText(mainActivity,result, Toast.LENGTH_SHORT).show()
        }
        // Network failures are ignored, with no message to the user.
        override fun onFailure(call: Call<report_Api>, t: Throwable) {
        }
    })

}
