package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_status_Entity

/**
 * Only the marks of the current run of a plan count (completed = 0); a completed run is kept.
 * Starting a plan stores a mark of day 0 that names no reading.
 */
@Dao
interface readingplan_status_dao {
    @Query("SELECT DISTINCT planId FROM readingplan_status_Entity WHERE completed = 0")
    fun getActiviePlanDetails(): List<String>

    /** The last day with a read mark, 0 when there is none. */
    @Query("SELECT COALESCE(MAX(day), 0) FROM readingplan_status_Entity WHERE planId = :planId AND completed = 0")
    fun findLastWorkingPlan(planId: String): Int

    @Query("SELECT EXISTS(SELECT 1 FROM readingplan_status_Entity WHERE planId = :planId AND completed = 0)")
    fun ifThePlanisInActive(planId: String): Boolean

    /** day comes as text; SQLite compares it as a number with the INTEGER column. */
    @Query("SELECT * FROM readingplan_status_Entity WHERE planId = :planId AND day = :day AND completed = 0")
    fun checkifThedayAllActivitysAreMarked(planId: String, day: String): List<readingplan_status_Entity>

    @Query("SELECT EXISTS(SELECT 1 FROM readingplan_status_Entity WHERE planId = :planId AND day = :day AND booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum AND completed = 0)")
    fun checkIftheVerseisRead(planId: String, day: Int, booknum: String, chapternum: String, versenum: String): Boolean

    @Insert
    fun insertReadActivity(mark: readingplan_status_Entity)

    @Query("DELETE FROM readingplan_status_Entity WHERE planId = :planId AND day = :day AND booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum AND completed = 0")
    fun deleteReadActivity(planId: String, day: Int, booknum: String, chapternum: String, versenum: String)

    /** The read marks of the current run, the start mark aside. */
    @Query("SELECT * FROM readingplan_status_Entity WHERE planId = :planId AND completed = 0 AND day > 0")
    fun checkiftheAllplansAreCompleted(planId: String): List<readingplan_status_Entity>

    @Query("UPDATE readingplan_status_Entity SET completed = 1, completedtimestamp = :timeInMillis WHERE planId = :planId AND completed = 0")
    fun updatetoCompleteReading(planId: String, timeInMillis: Long)

    @Query("DELETE FROM readingplan_status_Entity WHERE planId = :planId AND completed = 0")
    fun deleteCurrentRun(planId: String)
}
