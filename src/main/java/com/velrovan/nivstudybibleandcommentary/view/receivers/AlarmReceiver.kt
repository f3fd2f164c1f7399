package com.velrovan.nivstudybibleandcommentary.view.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velrovan.nivstudybibleandcommentary.view.utils
import java.util.Calendar

class AlarmReceiver : BroadcastReceiver() {


    /**
     * Each firing books the next alarm itself because AlarmUtils sets a one-shot alarm, so the
     * daily chain goes on only while this receiver runs.
     */
    override fun onReceive(context: Context?, mIntent: Intent?) {

        // Only show the notification when notifications are not turned off
        if (!utils.sharedHelper.getBoolean(context!!, "Notification_Off_Object")){

            // Create the notification
            NotificationUtils(context)
        }

        // Create the next alarm for tomorrow
        val tomorrow = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR,1)
        }
        AlarmUtils(context).initRepeatingAlarm(tomorrow, context)
    }

}
