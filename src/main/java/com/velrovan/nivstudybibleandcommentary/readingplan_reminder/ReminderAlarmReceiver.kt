/*
 * Turns a scheduled reading-plan alarm into a notification. The alarm's intent carries one
 * serialized readingplan_reminder_Entity, whose plan fields are copied into extras of an intent
 * for MainActivity; tapping the notification opens that intent. The entity's id is both the
 * notification id and the PendingIntent request code, so reminders with different ids get separate
 * notifications and separate tap intents.
 */
package com.velrovan.nivstudybibleandcommentary.readingplan_reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R

/**
 * Fired by the alarm of one plan day (setAlarm, view/readingplans/Readingplandesc.kt): posts that
 * day's reminder, which opens the app on the plan through the plan extras (view/navigationFunction.kt).
 */
class ReminderAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val task = intent.getSerializableExtra("task_info") as? readingplan_reminder_Entity ?: return
        // The app name serves as both channel id and visible channel name. Creating a channel
        // whose id already exists leaves it as it is, so doing this on every alarm adds nothing
        // new.
        val channel = context.getString(R.string.app_name)
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH))
        // These extra keys must match the names the launch code reads, or that code finds the
        // value absent.
        val open = Intent(context, MainActivity::class.java)
            .putExtra("planid", task.planId).putExtra("planName", task.planName).putExtra("planDaysCount", task.plandayCount)
            .putExtra("planDescription", task.planDesc).putExtra("planPublisherName", task.planPublisherName)
            .putExtra("planPublisherDetails", task.planPublisherDetails).putExtra("planPublisherSiteLin", task.planSiteLink)
            .putExtra("planImage", task.planImage).putExtra("categoryId", task.categoryId)
            .putExtra("categoryTitle", task.category_name).putExtra("planday", task.day)
        // The stored day counts from 0.
        val day = context.getString(R.string.plan_day_reminder, (task.day.toIntOrNull() ?: 0) + 1)
        // With FLAG_UPDATE_CURRENT, a later alarm with the same id refreshes the extras of the
        // pending intent, while other ids keep their own. Android 12 and up require a mutability
        // flag, here FLAG_IMMUTABLE.
        manager.notify(task.id, NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.module_readingplans)
            .setContentTitle(task.planName)
            .setContentText(day)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, task.id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build())
    }
}
