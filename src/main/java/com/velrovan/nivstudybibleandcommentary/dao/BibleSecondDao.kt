/*
 * Reads the same book table as BibleDao, adding a LiveData book list that Room re-emits whenever
 * eng_book changes and lookups in both directions between a book's title and its number.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.eng_book

/** The book table again (as BibleDao), for BibleSecondRep. */
@Dao
interface BibleSecondDao {
    @Query("SELECT * FROM eng_book ORDER BY book_num")
    fun readAllbook(): LiveData<List<eng_book>>

    @Query("SELECT title FROM eng_book WHERE book_num = :bookNum")
    fun getBookName(bookNum: Int): String

    /**
     * The title must match exactly; if two rows share a title, the query does not decide which
     * number comes back.
     */
    @Query("SELECT book_num FROM eng_book WHERE title = :title")
    fun getBookNum(title: String): Int

    @Query("SELECT chapter_count FROM eng_book WHERE book_num = :bookNum")
    fun getChapterCount(bookNum: Int): Int

    @Query("SELECT title FROM eng_book ORDER BY book_num")
    fun getbookdetails(): List<String>
}
