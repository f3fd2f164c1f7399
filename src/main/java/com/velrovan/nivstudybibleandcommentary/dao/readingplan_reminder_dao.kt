package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity

@Dao
interface readingplan_reminder_dao {
    @Query("SELECT EXISTS(SELECT 1 FROM readingplan_reminder_Entity WHERE planId = :planId)")
    fun checkiftheplanidisThere(planId: String): Boolean

    /** Replaces: changing the time stores the plan's reminders again under their ids. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertreadingplanreminderEntity(reminder: readingplan_reminder_Entity)

    /** Day by day (day is text, so it is ordered as a number): entry i is day i's reminder. */
    @Query("SELECT id FROM readingplan_reminder_Entity WHERE planId = :planId ORDER BY CAST(day AS INTEGER)")
    fun getidsfortheplans(planId: String): List<Int>

    /**
     * The first day's reminder; its time of day is the plan's reminder time. Non-null as the plan
     * screen reads it, but a plan without reminders gives null (Room's generated code does not
     * throw): the screen reads it only after checkiftheplanidisThere.
     */
    @Query("SELECT * FROM readingplan_reminder_Entity WHERE planId = :planId ORDER BY CAST(day AS INTEGER) LIMIT 1")
    fun getplantime(planId: String): readingplan_reminder_Entity

    @Query("DELETE FROM readingplan_reminder_Entity WHERE id = :id")
    fun deletereadingplandata(id: Int)
}
