/*
 * Reads the stored days of several plans in one query, through the same readingplanactivity DAO
 * that readingplanactivity_viewmodel uses.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

/** The stored days (plan details) of several plans at once. */
class readplan_planDetails_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingplanactivityDao()

    /**
     * Takes an ArrayList specifically, so other list types must be copied into one first.
     */
    fun readingplanDetailsbyPlanId(planIds: ArrayList<String>): List<planday_activity> = dao.readingplanDetailsbyPlanId(planIds)
}
