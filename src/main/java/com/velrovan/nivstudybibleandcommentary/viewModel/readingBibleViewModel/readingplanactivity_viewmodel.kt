/*
 * Reads and writes reading plans' stored day activities through the shared database's
 * readingplanactivity DAO. Callers can query by plan and day or by plan, delete all of a plan's
 * rows, or insert one day.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

class readingplanactivity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingplanactivityDao()

    fun getParticularPlanactivityandParticularday(planId: String, day: Int): List<planday_activity> =
        dao.getParticularPlanactivityandParticularday(planId, day)
    fun getplandayactivity_details(planId: String): List<planday_activity> = dao.getplandayactivity_details(planId)
    /**
     * Deletes every stored row with this plan id.
     */
    fun deleteplandetails(planId: String) = dao.deleteplandetails(planId)
    fun insertplandayactivity(day: planday_activity) = dao.insertplandayactivity(day)
}
