/*
 * Wraps the popup image DAO. It checks for stored images, reads and flags them by loaded state,
 * and adds new images without duplicating stored ids.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.popupimageentity
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).popupimageDao()

    fun checkIfTheImageIsHere(): Boolean = dao.checkIfTheImageIsHere()
    fun getNonLoadedANDLoadedImage(loaded: Boolean): List<popupimageentity> = dao.getNonLoadedANDLoadedImage(loaded)
    fun updateLoadedImage(loaded: Boolean, id: Int) = dao.updateLoadedImage(loaded, id)

    /** Stores the images not stored yet, as not shown. */
    fun insertNewImages(images: List<popupimageentity>) {
        // Reads the ids already stored, so a repeated server list adds only new images.
        val stored = dao.getImageIds()
        // Example: with ids {1, 2} stored, an incoming list of 1, 2 and 3 inserts only image 3.
        dao.insertImages(images.filter { it.image_id !in stored })
    }
}
