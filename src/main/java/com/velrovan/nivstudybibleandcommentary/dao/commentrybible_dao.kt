/*
 * Caches verse commentary by book, chapter and verse. Rows can be inserted one at a time or as a
 * list, updated in place, checked for one verse, read for a chapter in verse order, and cleared
 * for a whole chapter.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.commentrybibleEntity

@Dao
interface commentrybible_dao {
    @Query("SELECT * FROM commentrybibleEntity")
    fun getAllbookdetails(): List<commentrybibleEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun InsertListOfCommentrys(commentrybibleEntity: List<commentrybibleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertcommentrydatas(commentrybibleEntity: commentrybibleEntity)

    /** Matches the stored row by its id. */
    @Update
    fun updateAlreadyheredatas(commentrybibleEntity: commentrybibleEntity)

    @Query("SELECT * FROM commentrybibleEntity WHERE booknum = :booknum AND chapternum = :chapternum ORDER BY versenum")
    fun getAllcommentryparticularchapter(booknum: Int, chapternum: Int): List<commentrybibleEntity>

    /**
     * Looks only at the verse's position, not its content, so it cannot tell a stale row from a
     * current one.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM commentrybibleEntity WHERE booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum)")
    fun checkisAlreadyhere(booknum: Int, chapternum: Int, versenum: Int): Boolean

    /**
     * Removes every verse's commentary in the chapter, so a caller can reload the chapter with
     * InsertListOfCommentrys.
     */
    @Query("DELETE FROM commentrybibleEntity WHERE booknum = :booknum AND chapternum = :chapternum")
    fun clearAllComentryDatas(booknum: Int, chapternum: Int)
}
