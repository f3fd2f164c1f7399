/*
 * Exposes one alarm-clock database action, turning off every active alarm, through the DAO of the
 * shared bibleDatabase instance.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.alarmScreenviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase

class alarmclock_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).alarmclockDao()

    fun disableAllActiveAlarms() = dao.disableAllActiveAlarms()
}
