/*
 * Gives screens the verse-of-the-day table through the shared database's DAO. Each method is a
 * one-line pass-through that runs on the caller's thread and keeps no state beyond the DAO.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

class verse_of_the_day_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).verseofthedaydao()

    fun getdata(): List<VerseDisplay> = dao.getAlldata()
    /**
     * Here the verse comes in as a String, while book and chapter stay Int.
     */
    fun checker(book: Int, chapter: Int, verse: String): Boolean = dao.checker(book, chapter, verse)
    fun insertdata(verseDisplay: VerseDisplay) = dao.insertdata(verseDisplay)
    fun DeleteAlldata() = dao.DeleteAlldata()
    fun deleteLast() = dao.deleteLast()
}
