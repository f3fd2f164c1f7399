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
}
