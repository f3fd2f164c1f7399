/*
 * Wraps the bookmark repository, which is built once in init from the shared database's bookmark
 * DAO. It covers reading all bookmarks, single and bulk inserts, and deleting one verse, a set of
 * verses or everything. Each call returns its result directly rather than through LiveData, so
 * callers wait until the repository finishes.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Bookmarks
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.Bookmark_rep

class Bookmark_viewModel(application: Application):AndroidViewModel(application) {
    private val repository:Bookmark_rep
    init {
        val dao = bibleDatabase.getInstance(application).Bookmarkdao()
        repository = Bookmark_rep(dao)
    }

    /**
     * Returns a plain list snapshot, so later inserts or deletes are not reflected in it.
     */
    fun getAllData_Listdata(): List<Bookmarks> {
        return repository.getAllData_Listdata()
    }

fun deleteAllBookmarkdatas(){
    repository.deleteAllBookmarkdatas()
}

    fun InsertBook(bookmarker: Bookmarks){
        repository.insertBookmark(bookmarker)
    }

    /**
     * Targets several verses of one book and chapter in one call, with the verse numbers given in
     * versecolorSaver.
     */
    fun deleteListBookmark(booknum: Int, chapternum: Int, versecolorSaver: List<Int>) {
        repository.deleteListBookmark(booknum, chapternum, versecolorSaver)
    }
    fun insertBookListofData(bookmarker: List<Bookmarks>){
        repository.insertBookListofData(bookmarker)
    }
    /**
     * A separate bulk path from insertBookListofData; both hand the whole list to the repository
     * unchanged.
     */
    fun afterAddOfflineDatas_bookmark(Bookmarker: List<Bookmarks>){
        repository.afterAddOfflineDatas_bookmark(Bookmarker)
    }

    /**
     * A single verse is identified by book, chapter and verse number together.
     */
    fun BookmarkChecker(booknum: Int, chapternum: Int, versenum: Int): Boolean{
       return repository.getBooker(booknum, chapternum,versenum)
    }

    fun deleteBookmark(booknum: Int, chapternum: Int, versenum: Int){
        repository.deleteBookmark(booknum, chapternum,versenum)
    }

}
