/*
 * Keeps favourite images keyed by image_id, newest first by timestamp, both as LiveData for the
 * screen and as a one-off list.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.favourite

@Dao
interface favourite_dao {
    /** Newest first. */
    @Query("SELECT * FROM favourite ORDER BY timestamp DESC")
    fun getallimages(): LiveData<List<favourite>>

    @Query("SELECT * FROM favourite ORDER BY timestamp DESC")
    fun getallimages_List(): List<favourite>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertimage(favourite: favourite)

    /**
     * Tells whether image_id is stored; deletefav removes every row with that id.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favourite WHERE image_id = :imageid)")
    fun checkfaver(imageid: String): Boolean

    @Query("DELETE FROM favourite WHERE image_id = :imageid")
    fun deletefav(imageid: String)
}
