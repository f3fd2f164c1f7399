package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.versecolorSaver
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

class verseColorSaver_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).versecolorSaverDao()

    /** Queried on every read, so it shows the state after deleteAllHighLight(). */
    val allDatas: List<versecolorSaver> get() = dao.getAllDatas()

    fun deleteAllHighLight() = dao.deleteAllHighLight()

    /** Stores the highlights that came from the account. */
    fun afterAddOfflineDatas_color(colors: List<versecolorSaver>) = dao.afterAddOfflineDatas_color(colors)
}
