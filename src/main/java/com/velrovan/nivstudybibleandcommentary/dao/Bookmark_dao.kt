/*
 * Stores verse bookmarks keyed by book, chapter and verse numbers. It offers single and batch
 * inserts, a presence check for one verse, and deletes for one verse, for a set of verses in one
 * chapter, or for the whole table.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Bookmarks

@Dao
interface Bookmark_dao {
    @Query("SELECT * FROM Bookmarks")
    fun getAllData_Listdata(): List<Bookmarks>

    @Query("DELETE FROM Bookmarks")
    fun deleteAllBookmarkdatas()

    /**
     * With REPLACE, a row that conflicts with a stored one replaces it instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookmark(bookmarks: Bookmarks)

    /**
     * An empty versenums list deletes nothing, since SQLite treats IN () as false.
     */
    @Query("DELETE FROM Bookmarks WHERE booknum = :booknum AND chapternum = :chapternum AND versenum IN (:versenums)")
    fun deleteListBookmark(booknum: Int, chapternum: Int, versenums: List<Int>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookListofData(bookmarks: List<Bookmarks>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun afterAddOfflineDatas_bookmark(bookmarks: List<Bookmarks>)

    @Query("SELECT EXISTS(SELECT 1 FROM Bookmarks WHERE booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum)")
    fun getBooker(booknum: Int, chapternum: Int, versenum: Int): Boolean

    @Query("DELETE FROM Bookmarks WHERE booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum")
    fun deleteBookmark(booknum: Int, chapternum: Int, versenum: Int)
}
