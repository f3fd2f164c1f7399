/*
 * Exposes the English book table to the UI through a repository built on the books DAO. All books
 * arrive as observable LiveData, while name, number, chapter count and detail lookups return
 * values directly.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.eng_book
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.BibleSecondRep

class BibleSecondViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Taken once from the repository in init; readAllData only re-exposes this same LiveData
     * instance.
     */
    private val readAllbook: LiveData<List<eng_book>>
    private val repository: BibleSecondRep

    init {
        // The DAO comes from the shared database instance obtained with the application context,
        // not an activity.
        val dao = bibleDatabase.getInstance(application).booksDao()
        repository = BibleSecondRep(dao)
        readAllbook = repository.readAllbook
    }

    val readAllData: LiveData<List<eng_book>> get() = readAllbook

    /**
     * These lookups return plain values, so each call blocks its caller until the repository
     * answers.
     */
    fun getBookname(bookNum: Int): String {
        return repository.getBookName(bookNum)
    }

    fun getBookNum(titles: String): Int {
        return repository.getBookNum(titles)
    }

    fun getChapterCount(bookNum: Int): Int {
        return repository.getChapterCount(bookNum)
    }

    fun getbookdetails(): List<String> {
        return repository.getbookdetails()
    }


}
