/*
 * Forwards video operations to VideoDao, with each video keyed by a String id.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import androidx.lifecycle.LiveData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VideoEntity
import com.velrovan.nivstudybibleandcommentary.dao.VideoDao

class Video_Reprosity(var Dao: VideoDao) {

    /**
     * Taken once at construction from the Dao passed in. Reassigning the public Dao property later
     * does not change this LiveData.
     */
    val readAllVideo: LiveData<List<VideoEntity>> = Dao.ALLvideo()

    fun readAllAfterDeleteVideo(): List<VideoEntity> {
        return Dao.ALLAfterDeletevideo()
    }


    fun insertvideo(videoEntity: VideoEntity) {
        return Dao.Insertvideo(videoEntity)
    }

    fun checkvideo(id: String): Boolean {
        return Dao.checkvideo(id)
    }

    fun deletevideo(Id: String) {
        return Dao.Deletevideo(Id)
    }

    /**
     * Takes no id, unlike deletevideo.
     */
    fun Delete() {
        return Dao.Delete()
    }
}
