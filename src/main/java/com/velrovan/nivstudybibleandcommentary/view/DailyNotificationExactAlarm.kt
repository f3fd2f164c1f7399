/*
 * Returns a suspend CoroutineScope lambda that schedules the daily 8:00 notification alarm, but
 * only when canExactAlarmsBeScheduled allows it. On Android 13 and later POST_NOTIFICATIONS must
 * also be granted, while older versions skip that check. Each path stores the start time under
 * utils.aleramTime and then passes the same Calendar to initRepeatingAlarm.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.receivers.AlarmUtils

import kotlinx.coroutines.CoroutineScope

import java.util.Calendar

internal fun DailyNotificationExactAlarm(mainActivity: MainActivity): suspend CoroutineScope.() -> Unit = {
    run {
        // If exact alarms are not allowed, the lambda returns without storing or scheduling
        // anything.
        if (canExactAlarmsBeScheduled(mainActivity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // check notification
                if (ContextCompat.checkSelfPermission(
                        mainActivity,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // schdule the notification
                    val calendar = Calendar.getInstance()
                    //Set the alarm to start at 8:00 AM
                    calendar[Calendar.HOUR_OF_DAY] = 8
                    // Only the hour and minute change, so the date, seconds and milliseconds stay
                    // at their current values; at 14:30:15.250 the result is 08:00:15.250 on
                    // today's date.
                    calendar[Calendar.MINUTE] = 0
                    utils.sharedHelper.putLong(
                        mainActivity,
                        utils.aleramTime,
                        calendar.timeInMillis
                    )
                    AlarmUtils(mainActivity).initRepeatingAlarm(calendar, mainActivity)
                }
            } else {
                // schdule the notification
                val calendar = Calendar.getInstance()
                //Set the alarm to start at 8:00 AM
                calendar[Calendar.HOUR_OF_DAY] = 8
                calendar[Calendar.MINUTE] = 0
                utils.sharedHelper.putLong(
                    mainActivity,
                    utils.aleramTime,
                    calendar.timeInMillis
                )
                AlarmUtils(mainActivity).initRepeatingAlarm(calendar, mainActivity)
            }
        }

    }
}
