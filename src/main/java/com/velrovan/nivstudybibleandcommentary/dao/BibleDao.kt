/*
 * Reads the book table: every book in book_num order, or only the book numbers, and one book's
 * title or chapter count looked up by its number.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Book

@Dao
interface BibleDao {
    @Query("SELECT * FROM eng_book ORDER BY book_num")
    fun readAllbylist(): List<Book>

    @Query("SELECT book_num FROM eng_book ORDER BY book_num")
    fun readAllList(): List<Int>

    @Query("SELECT title FROM eng_book WHERE book_num = :bookNum")
    fun getBookName(bookNum: Int): String

    @Query("SELECT chapter_count FROM eng_book WHERE book_num = :bookNum")
    fun getChapterCount(bookNum: Int): Int
}
