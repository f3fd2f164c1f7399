/*
 * Stores favourite wallpapers. It offers a live list that re-emits when the table changes, an
 * insert-or-overwrite, a presence check by wall_id and a delete by wall_id.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.wallpaper_favourite

@Dao
interface wallpaperfavourite_dao {
    /** Newest first. */
    @Query("SELECT * FROM wallpaper_favourite ORDER BY timestamp DESC")
    fun getallwall(): LiveData<List<wallpaper_favourite>>

    /**
     * REPLACE makes saving a wallpaper whose key already exists overwrite that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertwall(favourite: wallpaper_favourite)

    /**
     * wall_id is compared as text. The result is true as soon as one row has it.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM wallpaper_favourite WHERE wall_id = :wallid)")
    fun checkfaver(wallid: String): Boolean

    /**
     * Every row with that wall_id goes. An id that matches nothing is not an error.
     */
    @Query("DELETE FROM wallpaper_favourite WHERE wall_id = :wallid")
    fun deletefav(wallid: String)
}
