package com.velrovan.nivstudybibleandcommentary.view.wallpaper

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.model.imagecatergories
import com.velrovan.nivstudybibleandcommentary.model.imagecatergoriesData
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.wallpaper_rep
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The wallpapers of the category last loaded; whatever opens another category clears it first. */
var listofwallpapers: List<imagecatergoriesData>? = null

/** Loads the wallpapers of a category into listofwallpapers, then calls back. */
fun getwallpapersfromcategoryId(mainActivity: MainActivity, imagecategory_id: String, successState: () -> Unit, errorState: () -> Unit) {
    wallpaper_rep().listofwallpapersformcategory(imagecategory_id).enqueue(object : Callback<imagecatergories> {
        override fun onResponse(call: Call<imagecatergories>, response: Response<imagecatergories>) {
            val body = response.body()
            if (body?.result == "1") {
                listofwallpapers = body.data
                successState()
            } else errorState()
        }

        override fun onFailure(call: Call<imagecatergories>, t: Throwable) = errorState()
    })
}
