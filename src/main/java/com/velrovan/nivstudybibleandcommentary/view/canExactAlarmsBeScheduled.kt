package com.velrovan.nivstudybibleandcommentary.view

import android.app.AlarmManager
import android.content.Context
import android.os.Build

/** Whether exact alarms may be set: always below Android 12, else as the user allowed. */
fun canExactAlarmsBeScheduled(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
