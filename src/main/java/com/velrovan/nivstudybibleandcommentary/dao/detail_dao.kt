/*
 * Reads every refresher row as LiveData and adds rows with a plain insert, which fails on a
 * conflicting key instead of replacing the stored row.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.refresher

@Dao
interface detail_dao {
    @Query("SELECT * FROM refresher")
    fun getAlldetail(): LiveData<List<refresher>>

    @Insert
    fun insertDetail(refresher: refresher)
}
