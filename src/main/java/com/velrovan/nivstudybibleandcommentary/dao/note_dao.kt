/*
 * Stores verse notes keyed by book, chapter and verse numbers. It offers full reads, batch and
 * single inserts, a presence check, and a read, update or delete of one verse's note.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.NoteEntity

@Dao
interface note_dao {
    @Query("SELECT * FROM NoteEntity")
    fun getAlldata(): List<NoteEntity>

    @Query("DELETE FROM NoteEntity")
    fun deleteAllNoteData()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNote(noteEntity: NoteEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNoteasList(noteEntity: List<NoteEntity>)

    /**
     * Does the same batch insert-or-replace as insertNoteasList.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun afterAddOfflineDatas(noteEntity: List<NoteEntity>)

    /**
     * Runs the same query as getAlldata, returning a one-off list, not LiveData.
     */
    @Query("SELECT * FROM NoteEntity")
    fun getNoteLiveData_list(): List<NoteEntity>

    @Query("SELECT EXISTS(SELECT 1 FROM NoteEntity WHERE booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum)")
    fun NoteChecker(booknum: Int, chapternum: Int, versenum: Int): Boolean

    @Query("DELETE FROM NoteEntity WHERE booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum")
    fun deleteNote(booknum: Int, chapternum: Int, versenum: Int)

    @Query("SELECT note FROM NoteEntity WHERE booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum")
    fun getNote(booknum: Int, chapternum: Int, versenum: Int): String

    /**
     * Changes only note and timestamp. A verse without a note still has none afterwards, so check
     * NoteChecker first and use insertNote for a new note.
     */
    @Query("UPDATE NoteEntity SET note = :note, timestamp = :timestamp WHERE booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum")
    fun updateNote(booknum: Int, chapternum: Int, versenum: Int, note: String, timestamp: Long)
}
