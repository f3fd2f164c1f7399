package com.velrovan.nivstudybibleandcommentary.view.AlarmScreens.alarm_receivers

import android.os.Vibrator

/** The device's vibrator, kept at start for the alarm clock. */
var alarmVibrator: Vibrator? = null

fun setVibrator(v: Vibrator?) {
    alarmVibrator = v
}
