package com.velrovan.nivstudybibleandcommentary.view.AlarmScreens

import android.content.Context
import com.velrovan.nivstudybibleandcommentary.viewModel.alarmScreenviewmodel.alarmclock_viewModel

/** Without the exact-alarm permission no alarm may stay on: switches every active alarm off. */
fun disableAllActiveAlarmsWhenClickCancel(model: alarmclock_viewModel, context: Context) {
    model.disableAllActiveAlarms()
}
