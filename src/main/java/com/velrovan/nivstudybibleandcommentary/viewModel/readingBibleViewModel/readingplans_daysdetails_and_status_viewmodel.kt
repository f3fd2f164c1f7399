/*
 * Keeps reading-plan progress in one status table through the DAO. Starting inserts a blank day-0
 * row. Marking inserts a row for a verse unless one exists, and unmarking deletes it. Completion
 * stamps the plan with a time, and ending drops its current run. The remaining methods ask which
 * plans are active, which day was last worked, and whether a day or a verse is marked.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_status_Entity
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

/**
 * Start, read marks, completion and end of plans; a plan with marks of its current run is started
 * (active). Starting stores a mark of day 0 that names no reading.
 */
class readingplans_daysdetails_and_status_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingplanStatusDao()

    /** The ids of the active plans. */
    fun getActiviePlanDetails(): List<String> = dao.getActiviePlanDetails()
    fun findLastWorkingPlan(planId: String): Int = dao.findLastWorkingPlan(planId)
    /**
     * Calls the same DAO query as ifThePlanisInActive, so the two methods always give the same
     * answer.
     */
    fun checkIfThePlanIsAlreadyStarted(planId: String): Boolean = dao.ifThePlanisInActive(planId)
    fun checkifThedayAllActivitysAreMarked(planId: String, day: String): List<readingplan_status_Entity> =
        dao.checkifThedayAllActivitysAreMarked(planId, day)
    fun ifThePlanisInActive(planId: String): Boolean = dao.ifThePlanisInActive(planId)
    fun checkIftheVerseisRead(planId: String, day: Int, booknum: String, chapternum: String, versenum: String): Boolean =
        dao.checkIftheVerseisRead(planId, day, booknum, chapternum, versenum)

    /**
     * Checks first so that marking a verse twice still leaves a single row.
     */
    fun updateReadActivity(planId: String, day: Int, booknum: String, chapternum: String, versenum: String) {
        if (!dao.checkIftheVerseisRead(planId, day, booknum, chapternum, versenum)) {
            // Example: marking plan "p1", day 3, book 1, chapter 2, verse 5 twice inserts one row.
            dao.insertReadActivity(readingplan_status_Entity(0, planId, day, booknum, chapternum, versenum, false, 0))
        }
    }

    fun updateUnReadActivity(planId: String, day: Int, booknum: String, chapternum: String, versenum: String) =
        dao.deleteReadActivity(planId, day, booknum, chapternum, versenum)
    fun checkiftheAllplansAreCompleted(planId: String): List<readingplan_status_Entity> = dao.checkiftheAllplansAreCompleted(planId)
    /**
     * timeInMillis is stored as the plan's completion time.
     */
    fun updatetoCompleteReading(planId: String, timeInMillis: Long) = dao.updatetoCompleteReading(planId, timeInMillis)
    /**
     * Empty book, chapter and verse keep this start row apart from any verse mark.
     */
    fun startThePlan(planId: String) = dao.insertReadActivity(readingplan_status_Entity(0, planId, 0, "", "", "", false, 0))
    /** Ending drops the marks of the plan's current run. */
    fun endThePlan(planId: String) = dao.deleteCurrentRun(planId)
}
