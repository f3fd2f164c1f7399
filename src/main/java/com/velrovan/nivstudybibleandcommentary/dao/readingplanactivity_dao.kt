package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity

@Dao
interface readingplanactivity_dao {
    /** The readings of one day, in the plan's order. */
    @Query("SELECT * FROM planday_activity WHERE planId = :planId AND day = :day ORDER BY id")
    fun getParticularPlanactivityandParticularday(planId: String, day: Int): List<planday_activity>

    /** The whole plan, day by day: a reading's position here is its place in the plan. */
    @Query("SELECT * FROM planday_activity WHERE planId = :planId ORDER BY day, id")
    fun getplandayactivity_details(planId: String): List<planday_activity>

    @Insert
    fun insertplandayactivity(day: planday_activity)

    @Query("DELETE FROM planday_activity WHERE planId = :planId")
    fun deleteplandetails(planId: String)

    @Query("SELECT * FROM planday_activity WHERE planId IN (:planIds) ORDER BY planId, day, id")
    fun readingplanDetailsbyPlanId(planIds: List<String>): List<planday_activity>
}
