/*
 * Serves book data from the database through BibleRep. It offers direct lookups for the book list,
 * book numbers, names and chapter counts. BibleBookEvents routes a single event type to one of
 * these lookups and wraps the answer in BookListEventReturnType.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Book
import com.velrovan.nivstudybibleandcommentary.dao.BibleDao
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.BibleRep

class BibleViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Public, so callers can reach this DAO directly and skip the repository.
     */
    val bookDao: BibleDao = bibleDatabase.getInstance(application).bookDao()
    private val repository: BibleRep = BibleRep(bookDao)

    fun readAllbylist():List<Book>{
        return repository.readAllbylist()
    }

    fun readAllList():List<Int>{
        return repository.readAllList()
    }

    fun getBookname(bookNum: Int): String {
        return repository.getBookName(bookNum)
    }

    fun getChapterCount(bookNum: Int): Int{
        return repository.getChapterCount(bookNum)
    }
    /**
     * Each branch fills exactly one field of the result and leaves the rest null. For example,
     * GetChapterCountByBookNumber with bookNum 3 returns ChapterCount = getChapterCount(3) only.
     * bookNum defaults to 0 and matters only for the name and chapter-count events.
     */
    fun BibleBookEvents(event: BibleBookEvent, bookNum: Int =0): BookListEventReturnType = when (event) {
        BibleBookEvent.BookList -> BookListEventReturnType(BookDetailList = readAllbylist())
        BibleBookEvent.BookNumberList -> BookListEventReturnType(BookNumberList = readAllList())
        BibleBookEvent.BookNameByBookNumber -> BookListEventReturnType(BookName = getBookname(bookNum))
        BibleBookEvent.GetChapterCountByBookNumber -> BookListEventReturnType(ChapterCount = getChapterCount(bookNum))
    }

    }
