/*
 * Returns the current time minus one calendar day, in epoch milliseconds.
 */
package com.velrovan.nivstudybibleandcommentary.view.receivers

import java.util.Calendar

fun previousdaytimestamp_remove():Long{
    val calendarr = Calendar.getInstance().apply {
        add(Calendar.DATE,-1)
    }
    return calendarr.timeInMillis
}
