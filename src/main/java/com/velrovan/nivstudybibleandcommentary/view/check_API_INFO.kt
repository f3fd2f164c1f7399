package com.velrovan.nivstudybibleandcommentary.view

import androidx.lifecycle.ViewModelProvider
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.navigation.audiobible
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the server for this app's settings (getAppInfo), then goes on with startup whether the
 * answer came or not.
 */
fun check_API_INFO(mainActivity: MainActivity, apiInfoChecked: () -> Unit) {
    val viewModel = ViewModelProvider(mainActivity)[audiobible_viewmodel::class.java]
    viewModel.audiobible_viewmodel("", "", mainActivity.packageName, responcetype = "json")
        .enqueue(object : Callback<audiobible> {
            override fun onResponse(call: Call<audiobible>, response: Response<audiobible>) {
                // the server ids of the popup images and of the wallpaper categories
                response.body()?.data?.let {
                    utils.sharedHelper.putString(mainActivity, utils.POPUP_IMAGE_APPID, it.popup_image_app_id ?: "")
                    utils.sharedHelper.putString(mainActivity, utils.WALLPAPER_APPID, it.wallpaper_cat_id ?: "")
                }
                apiInfoChecked()
            }

            override fun onFailure(call: Call<audiobible>, t: Throwable) {
                t.printStackTrace()
                apiInfoChecked()
            }
        })
}
