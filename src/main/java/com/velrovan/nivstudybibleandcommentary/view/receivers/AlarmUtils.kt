/*
 * Schedules a single wake-up broadcast to AlarmReceiver at the hour and minute stored in shared
 * preferences, and can cancel it. The constructor builds one PendingIntent with request code 100
 * and FLAG_UPDATE_CURRENT, so every instance refers to the same alarm slot: booking again replaces
 * the earlier alarm, and cancelAlarm clears it. The alarm fires only once, and AlarmReceiver books
 * the next day's alarm each time it runs, which keeps a daily chain going.
 */
package com.velrovan.nivstudybibleandcommentary.view.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.velrovan.nivstudybibleandcommentary.view.canExactAlarmsBeScheduled
import com.velrovan.nivstudybibleandcommentary.view.utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.TimeUnit

class AlarmUtils(context: Context) {

    private var mContext = context

    private var alarmMgr: AlarmManager?=null
    private var alarmIntent: PendingIntent

    init {
        alarmMgr = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The same target class, the same empty extras and request code 100 give a matching
        // PendingIntent across instances, which is what lets cancel and rebooking find the
        // existing alarm.
        alarmIntent = Intent(mContext, AlarmReceiver::class.java).let { intent ->
            PendingIntent.getBroadcast(mContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

    /**
     * Only the date of the calendar is kept, and the calendar is changed in place. For example, a
     * stored time of 07:30 with a calendar for today at 09:00 gives 07:30 today, which is past, so
     * one day is added.
     */
    fun initRepeatingAlarm(
        calendar: Calendar,
        context: Context
    ) {

        //#################### Initialize one repeaing alarm according to the supplied time
        val date = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Date(utils.sharedHelper.getLong(context, utils.aleramTime)))
        val timeTokens = StringTokenizer(date, ":")
        val hourText = timeTokens.nextToken()
        val minuteText = timeTokens.nextToken()

        calendar.set(Calendar.HOUR_OF_DAY, hourText.toInt())
        calendar.set(Calendar.MINUTE, minuteText.toInt())
        calendar.set(Calendar.SECOND, 0)

        val currentCal = Calendar.getInstance()
        // The check uses <=, so a time equal to the current time is kept without adding a day.
        val nextAlarmTimeMills = if (currentCal.timeInMillis <= calendar.timeInMillis) {
            // The supplied time is still ahead, so use it as is
            calendar.timeInMillis
        } else {
            calendar.timeInMillis + TimeUnit.DAYS.toMillis(1)
        }

        // If exact alarms are not allowed, nothing is booked and the daily chain stops here.
        if (canExactAlarmsBeScheduled(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // RTC_WAKEUP with the AndAllowWhileIdle variant lets the alarm wake the device
                // even in Doze.
                alarmMgr?.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    nextAlarmTimeMills,
                    alarmIntent
                )
            } else  {
                // On these versions set may be delivered late because the system can batch it.
                alarmMgr?.set(
                    AlarmManager.RTC_WAKEUP,
                    nextAlarmTimeMills,
                    alarmIntent
                )
            }
        }

    }

    /** Cancels the daily alarm that initRepeatingAlarm booked. */
    fun cancelAlarm() {
        alarmMgr?.cancel(alarmIntent)
    }
}
