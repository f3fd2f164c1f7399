package com.velrovan.nivstudybibleandcommentary.view

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.view.image.folderpath
import kotlinx.coroutines.CoroutineScope
import java.io.FileOutputStream

/**
 * Saves a captured card as a JPEG in the app's gallery folder (beside the downloaded images, named
 * by the time), has it scanned, and raises toast with the "saved in Gallery" text.
 */
fun saveMediaToStorage(bitmap: Bitmap, mainActivity: MainActivity, toast: MutableState<Boolean>, coroutineScope: CoroutineScope) {
    val image = folderpath(System.currentTimeMillis().toString(), mainActivity)
    image.parentFile!!.mkdirs()
    FileOutputStream(image).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    mainActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)))
    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
    toast.value = true
}
