/*
 * Forwards reading-plan reminder queries to the DAO of the shared database. Callers can check
 * whether a plan has a reminder, add one, read a plan's row ids and time, and delete a reminder by
 * row id.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

class readingplan_reminder_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingplanReminderDao()

    fun checkiftheplanidisThere(planId: String): Boolean = dao.checkiftheplanidisThere(planId)
    fun insertreadingplanreminderEntity(reminder: readingplan_reminder_Entity) = dao.insertreadingplanreminderEntity(reminder)
    /**
     * These row ids feed deletereadingplandata, which deletes by id rather than by plan.
     */
    fun getidsfortheplans(planId: String): List<Int> = dao.getidsfortheplans(planId)
    /**
     * The return type is non-null, so the plan must have a reminder; check with
     * checkiftheplanidisThere first.
     */
    fun getplantime(planId: String): readingplan_reminder_Entity = dao.getplantime(planId)
    fun deletereadingplandata(id: Int) = dao.deletereadingplandata(id)
}
