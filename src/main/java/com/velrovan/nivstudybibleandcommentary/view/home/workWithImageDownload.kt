package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.lifecycle.ViewModelProvider
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.popupimageentity
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.apiServices.Api
import com.velrovan.nivstudybibleandcommentary.model.imagecatergories
import com.velrovan.nivstudybibleandcommentary.view.checkForInternet
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.popupimageEntity_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Set once the popup images have been asked for in this process. */
private var popupImagesAsked = false

/**
 * Once per process, online and with the popup category known: fetches the popup images of that
 * category and stores the new ones (not shown yet) for the popups to pick from.
 */
fun workWithImageDownload(mainActivity: MainActivity) {
    val categoryId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)
    if (popupImagesAsked || categoryId.isEmpty() || !checkForInternet(mainActivity)) return
    popupImagesAsked = true
    val viewmodel = ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]
    Api.liveserverolybible()!!.getPopupImages(categoryId, "0").enqueue(object : Callback<imagecatergories> {
        override fun onResponse(call: Call<imagecatergories>, response: Response<imagecatergories>) {
            val images = response.body()?.takeIf { it.result == "1" }?.data ?: return
            viewmodel.insertNewImages(images.map { popupimageentity(0, it.image_id, it.image, it.image_name, categoryId, false) })
        }

        override fun onFailure(call: Call<imagecatergories>, t: Throwable) {
            popupImagesAsked = false
        }
    })
}
