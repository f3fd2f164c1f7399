/*
 * Keeps the verse-of-the-day history in VerseDisplay. It lists the rows by timestamp, checks
 * whether one verse is present, inserts a row, clears the table and drops the oldest row.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay

@Dao
interface verseoftheday_dao {
    /** Newest first: row 0 is the latest day. */
    @Query("SELECT * FROM VerseDisplay ORDER BY timestamp DESC")
    fun getAlldata(): List<VerseDisplay>

    /**
     * Verse is matched as text while book and chapter are Ints. EXISTS yields 0 or 1, which Room
     * returns as false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM VerseDisplay WHERE Book_Id = :book AND Chapter = :chapter AND Verse = :verse)")
    fun checker(book: Int, chapter: Int, verse: String): Boolean

    @Insert
    fun insertdata(verseDisplay: VerseDisplay)

    @Query("DELETE FROM VerseDisplay")
    fun DeleteAlldata()

    /** Removes the oldest day. */
    @Query("DELETE FROM VerseDisplay WHERE id = (SELECT id FROM VerseDisplay ORDER BY timestamp ASC LIMIT 1)")
    fun deleteLast()
}
