/*
 * Holds per-verse colours keyed by book, chapter and verse numbers. The all-rows, chapter and
 * highlight lists are LiveData that Room re-emits whenever copyverse_entity changes, so a colour
 * change shows up without a reload.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.copyverse_entity

@Dao
interface copyverse_dao {
    @Query("SELECT * FROM copyverse_entity")
    fun getAlldata(): LiveData<List<copyverse_entity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertdata(copyverseEntity: copyverse_entity)

    /**
     * Verses come in verse order within the chapter.
     */
    @Query("SELECT * FROM copyverse_entity WHERE book_num = :booknum AND chapter_num = :chapternum ORDER BY verse_num")
    fun getcopychapterverse(booknum: Int, chapternum: Int): LiveData<List<copyverse_entity>>

    /**
     * Only updates a row that already exists; a verse that is not yet stored stays uncoloured
     * until insertdata adds it.
     */
    @Query("UPDATE copyverse_entity SET verse_color = :newcolor WHERE book_num = :booknum AND chapter_num = :chapternum AND verse_num = :versenum")
    fun changecolor(newcolor: String, booknum: Int, chapternum: Int, versenum: Int)

    @Query("SELECT verse_color FROM copyverse_entity WHERE book_num = :booknum AND chapter_num = :chapternum AND verse_num = :versenum")
    fun checkcolor(booknum: Int, chapternum: Int, versenum: Int): String

    /** The verses that carry a colour. */
    @Query("SELECT * FROM copyverse_entity WHERE verse_color != ''")
    fun gethighlighter(): LiveData<List<copyverse_entity>>
}
