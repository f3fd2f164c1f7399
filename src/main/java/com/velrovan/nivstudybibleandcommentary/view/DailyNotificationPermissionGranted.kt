/*
 * Returns a suspend CoroutineScope lambda that marks daily notifications as enabled and then
 * schedules the daily 8:00 alarm. Unlike DailyNotificationExactAlarm, it never consults
 * canExactAlarmsBeScheduled. The 'daily_notification' flag is written before any permission check,
 * so on Android 13 and later it stays true even when POST_NOTIFICATIONS is denied and no alarm is
 * set.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.receivers.AlarmUtils

import kotlinx.coroutines.CoroutineScope

import java.util.Calendar

internal fun DailyNotificationPermissionGranted(mainActivity: MainActivity): suspend CoroutineScope.() -> Unit = {
    run {
        utils.sharedHelper.putBoolean(mainActivity, "daily_notification", true)
        // Below Android 13 there is no runtime notification permission, so scheduling goes ahead
        // unconditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // check notification
            if (ContextCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val calendar = Calendar.getInstance()
                //Set the alarm to start at 8:00 AM
                calendar[Calendar.HOUR_OF_DAY] = 8
                calendar[Calendar.MINUTE] = 0
                // The stored millis match the Calendar that initRepeatingAlarm receives next,
                // because both come from the same object.
                utils.sharedHelper.putLong(
                    mainActivity,
                    utils.aleramTime,
                    calendar.timeInMillis
                )
                AlarmUtils(mainActivity).initRepeatingAlarm(calendar,mainActivity)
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
            AlarmUtils(mainActivity).initRepeatingAlarm(calendar,mainActivity)
        }
    }

}
