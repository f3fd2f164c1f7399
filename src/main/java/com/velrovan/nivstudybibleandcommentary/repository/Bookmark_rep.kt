/*
 * Forwards bookmark reads and writes to Bookmark_dao unchanged, so conflict handling, ordering and
 * matching all come from the DAO's queries. Each call runs synchronously on the caller's thread.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Bookmarks
import com.velrovan.nivstudybibleandcommentary.dao.Bookmark_dao

class Bookmark_rep(private val dao: Bookmark_dao) {
    fun getAllData_Listdata(): List<Bookmarks> = dao.getAllData_Listdata()
    fun deleteAllBookmarkdatas() = dao.deleteAllBookmarkdatas()
    fun insertBookmark(bookmarks: Bookmarks) = dao.insertBookmark(bookmarks)
    /**
     * Deletes several verses of one chapter in a single call, rather than one deleteBookmark call
     * per verse.
     */
    fun deleteListBookmark(booknum: Int, chapternum: Int, versenums: List<Int>) =
        dao.deleteListBookmark(booknum, chapternum, versenums)
    fun insertBookListofData(bookmarks: List<Bookmarks>) = dao.insertBookListofData(bookmarks)
    fun afterAddOfflineDatas_bookmark(bookmarks: List<Bookmarks>) = dao.afterAddOfflineDatas_bookmark(bookmarks)
    /**
     * The result is true when the DAO's query finds a bookmark for that book, chapter and verse.
     */
    fun getBooker(booknum: Int, chapternum: Int, versenum: Int): Boolean = dao.getBooker(booknum, chapternum, versenum)
    fun deleteBookmark(booknum: Int, chapternum: Int, versenum: Int) = dao.deleteBookmark(booknum, chapternum, versenum)
}
