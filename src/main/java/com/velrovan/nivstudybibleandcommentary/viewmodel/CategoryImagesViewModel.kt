package com.velrovan.nivstudybibleandcommentary.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.model.imagecatergories
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.wallpaper_rep
import retrofit2.Call

/** The images of one category, from the same request as the wallpapers of a category. */
class CategoryImagesViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = wallpaper_rep()

    fun Imageshow(categoryid: String): Call<imagecatergories>? = repository.listofwallpapersformcategory(categoryid)
}
