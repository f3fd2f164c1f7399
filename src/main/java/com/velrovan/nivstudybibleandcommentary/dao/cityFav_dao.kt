/*
 * Stores favourite churches keyed by a string id: the whole list, an existence check, one row by
 * id, insert-or-replace and delete.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.churchFav

@Dao
interface cityFav_dao {
    @Query("SELECT * FROM churchFav")
    fun getAllChruchFav(): List<churchFav>

    @Query("SELECT EXISTS(SELECT 1 FROM churchFav WHERE id = :id)")
    fun getSingleChruchFavBoolean(id: String): Boolean

    /** Non-null as churchFavrepository declares it: check getSingleChruchFavBoolean first. */
    @Query("SELECT * FROM churchFav WHERE id = :id")
    fun getSingleChruchFav(id: String): churchFav

    /**
     * Saving a church that is already stored replaces its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun inserFavChurch(churchFav: churchFav)

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM churchFav WHERE id = :id")
    fun deleteFavChurch(id: String)
}
