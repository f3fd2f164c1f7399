/*
 * Reads, clears and bulk-inserts the saved verse colours in the versecolorSaver table through
 * Room.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.versecolorSaver

@Dao
interface versecolorSaver_dao {
    @Query("SELECT * FROM versecolorSaver")
    fun getAllDatas(): List<versecolorSaver>

    @Query("DELETE FROM versecolorSaver")
    fun deleteAllHighLight()

    /**
     * No conflict strategy is set, so a row whose key already exists makes the whole insert throw.
     */
    @Insert
    fun afterAddOfflineDatas_color(colors: List<versecolorSaver>)
}
