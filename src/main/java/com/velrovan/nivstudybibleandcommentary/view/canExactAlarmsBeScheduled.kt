package com.velrovan.nivstudybibleandcommentary.view

import android.app.AlarmManager
import android.content.Context
import android.os.Build

/** Whether the app may set exact alarms (always below Android 12). */
fun canExactAlarmsBeScheduled(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
