/*
 * Reads the verse table through the verseDao of the shared database: all of it, one chapter, or a
 * yes/no check on a single verse. Every method is a one-line pass-through that runs on the
 * caller's thread and keeps no state beyond the DAO.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.verse
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

class verse_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).verseDao()

    fun displayAllverseList(): List<verse> = dao.displayAllverseList()
    fun checkverse(book: Int, chapter: Int, verse: Int): Boolean = dao.checkverse(book, chapter, verse)
    /** The New Testament design reads the same verse table. */
    fun checkversefornewtestament(book: Int, chapter: Int, verse: Int): Boolean = dao.checkverse(book, chapter, verse)
    fun versebybook(book: Int, chapter: Int): List<verse> = dao.versebybook(book, chapter)
}
