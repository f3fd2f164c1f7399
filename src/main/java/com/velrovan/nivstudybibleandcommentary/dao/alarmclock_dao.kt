/*
 * Turns off every active alarm in one statement; alarms that are already inactive are not touched.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface alarmclock_dao {
    @Query("UPDATE alarmclockentity SET isAlarmActive = 0 WHERE isAlarmActive = 1")
    fun disableAllActiveAlarms()
}
