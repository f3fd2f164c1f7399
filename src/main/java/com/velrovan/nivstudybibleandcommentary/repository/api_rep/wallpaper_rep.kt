/*
 * Fetches the wallpaper categories for an app and the images within a category, returned as unsent
 * Retrofit Calls from one Api instance created at construction.
 */
package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.apiServices.Api
import com.velrovan.nivstudybibleandcommentary.model.imagecatapp
import com.velrovan.nivstudybibleandcommentary.model.imagecatergories

import retrofit2.Call

class wallpaper_rep {
    lateinit var wallpaperApiObj: Api

    init {
        // Uses the same factory as api_festival_repository, but the !! here makes a null fail
        // during construction instead of at the first call.
        wallpaperApiObj = Api.liveserverolybible()!!
    }

    fun wallpaperCategoryrep(appid: String): Call<imagecatapp> {
        return wallpaperApiObj.Wallpaper_cat(appid)
    }

    fun listofwallpapersformcategory(categoryid: String): Call<imagecatergories> {
        return wallpaperApiObj.Image_Show1(categoryid)
    }

    /**
     * Sends the same Image_Show1 request as listofwallpapersformcategory, so both methods return
     * identical results for the same category id.
     */
    fun verseeditorApicall(categoryid: String):Call<imagecatergories>{
        return wallpaperApiObj.Image_Show1(categoryid)
    }



}
