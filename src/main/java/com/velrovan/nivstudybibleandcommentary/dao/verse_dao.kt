/*
 * Reads Bible verse rows by book, chapter and verse: the whole table, one chapter in verse order,
 * one verse's text, or whether a verse has text.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.verse

/** Book, chapter and verse numbers are 0-based. */
@Dao
interface verse_dao {
    @Query("SELECT * FROM verse")
    fun displayAllverseList(): List<verse>

    /** True when the verse is there with text. */
    @Query("SELECT EXISTS(SELECT 1 FROM verse WHERE book_num = :book AND chapter_num = :chapter AND verse_num = :verse AND content != '')")
    fun checkverse(book: Int, chapter: Int, verse: Int): Boolean

    @Query("SELECT * FROM verse WHERE book_num = :book AND chapter_num = :chapter ORDER BY verse_num")
    fun versebybook(book: Int, chapter: Int): List<verse>

    /**
     * The result is nullable, because a verse that is not stored gives no text.
     */
    @Query("SELECT content FROM verse WHERE book_num = :book AND chapter_num = :chapter AND verse_num = :verse")
    fun getVerse(book: Int, chapter: Int, verse: Int): String?
}
