/*
 * Keeps saved videos keyed by video_id. ALLvideo is a LiveData list that Room re-emits on each
 * change to the table, while ALLAfterDeletevideo reads the same rows once, for use right after a
 * delete.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VideoEntity

@Dao
interface VideoDao {
    @Query("SELECT * FROM VideoEntity")
    fun ALLvideo(): LiveData<List<VideoEntity>>

    @Query("SELECT * FROM VideoEntity")
    fun ALLAfterDeletevideo(): List<VideoEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun Insertvideo(videoEntity: VideoEntity)

    @Query("SELECT EXISTS(SELECT 1 FROM VideoEntity WHERE video_id = :id)")
    fun checkvideo(id: String): Boolean

    /**
     * Removes no row if the id is not stored.
     */
    @Query("DELETE FROM VideoEntity WHERE video_id = :id")
    fun Deletevideo(id: String)

    @Query("DELETE FROM VideoEntity")
    fun Delete()
}
