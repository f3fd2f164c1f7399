/*
 * Defines the Room table row for one alarm: its time, title, snooze, weekday repeat flags, sound
 * and vibration settings, and implements Serializable so whole instances can be serialized.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.alarmclock

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * Because autoGenerate is true, Room assigns a new id when a row is inserted with id 0.
 */
@Entity
data class alarmclockentity(
    @PrimaryKey(autoGenerate = true) val id:Int,
    val timestamp :Long,
    val hour :Int,
    val minite :Int,
    val isAlarmActive :Boolean,
    val alarmTitle :String,
    val isSnoozeEnable:Boolean,
    val snoozeTime :Int,
    val isRepeatEnable :Boolean,
    val mon :Boolean,
    val tue :Boolean,
    val wed :Boolean,
    val thu :Boolean,
    val fri :Boolean,
    val sat :Boolean,
    val sun :Boolean,
    val empojiIndex :Int,
    val setBeforeNotification :Int,
    val alarmSound :String,
    val isVibrationEnable :Boolean,

    ):Serializable
