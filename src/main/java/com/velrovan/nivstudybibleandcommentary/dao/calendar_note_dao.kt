/*
 * Stores calendar notes, each found either by its id or by a date given as day number, month text
 * and year. Month is matched as text, so callers must pass it in the same form it was stored in.
 * Lists by month come as LiveData in time order. The time-split lists put upcoming notes earliest
 * first and past notes latest first, within one month or across all months for the library
 * variants.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.calendar_notes

/** timeStamp is the note's time in milliseconds; "ex" lists are the notes before a time, the others those from it on. */
@Dao
interface calendar_note_dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertdata(calendarNote: calendar_notes)

    /**
     * Expects an id that is stored.
     */
    @Query("SELECT * FROM calendar_notes WHERE id = :id")
    fun get_note_by_noteid(id: Int): calendar_notes

    @Query("DELETE FROM calendar_notes WHERE id = :id")
    fun delete_note_byId(id: Int)

    @Query("UPDATE calendar_notes SET note = :note, title = :title WHERE id = :id")
    fun update_note_by_notesId(id: Int, note: String, title: String)

    /**
     * The date-based queries act on every note with that date, month and year, so delete_note and
     * update_note change all of those notes.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM calendar_notes WHERE date = :date AND month = :month AND year = :year)")
    fun check(date: Int, month: String, year: Int): Boolean

    @Query("DELETE FROM calendar_notes WHERE date = :date AND month = :month AND year = :year")
    fun delete_note(date: Int, month: String, year: Int)

    /**
     * Returns one entry per note in the month, so a day with two notes appears twice.
     */
    @Query("SELECT date FROM calendar_notes WHERE month = :month AND year = :year")
    fun getdate(month: String, year: Int): List<Int>

    @Query("SELECT note FROM calendar_notes WHERE date = :date AND month = :month AND year = :year")
    fun get_note(date: Int, month: String, year: Int): String

    @Query("SELECT title FROM calendar_notes WHERE date = :date AND month = :month AND year = :year")
    fun get_title(date: Int, month: String, year: Int): String

    @Query("UPDATE calendar_notes SET note = :note, title = :title WHERE date = :date AND month = :month AND year = :year")
    fun update_note(date: Int, month: String, year: Int, note: String, title: String)

    @Query("SELECT * FROM calendar_notes WHERE month = :month AND year = :year ORDER BY timeStamp")
    fun getlistby_month_year_list(month: String, year: Int): LiveData<List<calendar_notes>>

    /**
     * Returns the notes at or after timeInMillis, earliest first; given the current time, these
     * are the month's upcoming notes.
     */
    @Query("SELECT * FROM calendar_notes WHERE timeStamp >= :timeInMillis AND month = :month AND year = :year ORDER BY timeStamp ASC")
    fun getlistby_month_year(timeInMillis: Long, month: String, year: Int): List<calendar_notes>

    @Query("SELECT * FROM calendar_notes WHERE timeStamp >= :timeInMillis ORDER BY timeStamp ASC")
    fun getlistby_month_year_for_library(timeInMillis: Long): List<calendar_notes>

    /**
     * Takes notes strictly before timeInMillis, newest first, so a note exactly at that time falls
     * in the other list and never in both.
     */
    @Query("SELECT * FROM calendar_notes WHERE timeStamp < :timeInMillis AND month = :month AND year = :year ORDER BY timeStamp DESC")
    fun getlistby_month_year_ex(timeInMillis: Long, month: String, year: Int): List<calendar_notes>

    @Query("SELECT * FROM calendar_notes WHERE timeStamp < :timeInMillis ORDER BY timeStamp DESC")
    fun getlistby_month_year_ex_for_library(timeInMillis: Long): List<calendar_notes>
}
