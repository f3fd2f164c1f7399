package com.velrovan.nivstudybibleandcommentary.view

import android.app.TimePickerDialog
import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.receivers.AlarmUtils
import java.util.Calendar

/**
 * Asks for the daily notification's time, starting at hour:minute. The picked time is stored
 * (hour, minities, aleramTime), shown through the states, and the daily alarm is booked again for it.
 */
fun NotfiicationTime(activity: MainActivity, hour: MutableState<Int>, minute: MutableState<Int>, timestamp: MutableState<Long>) {
    TimePickerDialog(activity, { _, pickedHour, pickedMinute ->
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, pickedHour)
            set(Calendar.MINUTE, pickedMinute)
        }
        hour.value = pickedHour
        minute.value = pickedMinute
        timestamp.value = calendar.timeInMillis
        utils.sharedHelper.putInt(activity, utils.hour, pickedHour)
        utils.sharedHelper.putInt(activity, utils.minities, pickedMinute)
        utils.sharedHelper.putLong(activity, utils.aleramTime, calendar.timeInMillis)
        AlarmUtils(activity).initRepeatingAlarm(calendar, activity)
    }, hour.value, minute.value, false).show()
}
