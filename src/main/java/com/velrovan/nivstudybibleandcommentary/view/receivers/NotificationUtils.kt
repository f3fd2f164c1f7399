/*
 * Builds and posts a verse-of-the-day notification, and all of this work happens inside the
 * constructor. Nothing happens unless the onboard flag is set. The code finds today's stored
 * entry, reads the verse text and the book name, and posts a high-priority notification. Tapping
 * it opens MainActivity with zero-based book, chapter and verse numbers. Each run registers a new
 * channel named with the current millis, which it also writes to the shared channelname. It also
 * uses a fresh random number as both the PendingIntent request code and the notification id, so
 * earlier notifications are not replaced.
 */
package com.velrovan.nivstudybibleandcommentary.view.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.view.channelname
import com.velrovan.nivstudybibleandcommentary.view.utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random

class NotificationUtils(context: Context) {

    companion object {
        /**
         * The value is drawn once per process and returned by getRequestCode.
         * initNotificationBuilder draws its own separate number.
         */
        private val requestCode = Random().nextInt()
        fun getRequestCode(): Int {
            return requestCode
        }
    }


    private val CHANNEL_ID = "My_Notification_Channel"


    private var mContext=context

    var notificationBuilder: NotificationCompat.Builder? = null


    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    init {
        // Creating the object therefore posts the notification at once, and AlarmReceiver depends
        // on this.
        initNotificationBuilder()
    }

    fun launchNotification() {

        val notificationManager = NotificationManagerCompat.from(mContext)

    }

    /**
     * On Android O and later this registers a default-importance channel under CHANNEL_ID. Older
     * versions have no channels.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Channel Name"
            val description = "Channel Description"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                setDescription(description)
            }
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


    private fun initNotificationBuilder() {
          // When the onboard flag is false, no database read and no notification take place.
          if (utils.sharedHelper.getBoolean(mContext, utils.onboard)) {

            // Formatting the time and parsing it back drops the time of day. For example, 15:10
            // and 09:00 on the same date both become that date's midnight, so Date equality
            // compares days.
            val dayFormat = SimpleDateFormat("MM/dd/yyyy")
            val today = dayFormat.parse(dayFormat.format(Calendar.getInstance().timeInMillis))
              //Verse Of the day
              val verseOfTheDayDatabase = bibleDatabase.getInstance(mContext)
              val bibleDatabase_Verse=bibleDatabase.getInstance(mContext)
              val data = verseOfTheDayDatabase.verseofthedaydao().getAlldata()

              // Entry stored for today's date
              val verseofthedayItemfiltered = data.asSequence().firstOrNull {
                  // The first entry whose stored timestamp falls on today wins. If none matches,
                  // the result is null.
                  val entryDay = dayFormat.parse(dayFormat.format(it.timestamp))
                  today == entryDay
              }

              //Book-Chapter-Verse_Number
              val Verse_Number = if (verseofthedayItemfiltered?.Verse.isNullOrEmpty()) 0 else Integer.parseInt(verseofthedayItemfiltered!!.Verse) - 1
              val Chapter_Number = verseofthedayItemfiltered?.Chapter?.minus(1) ?: 0
              val Book_Number = verseofthedayItemfiltered?.Book_Id?.minus(1) ?: 0
              //Book Verse
              val data_verse = bibleDatabase_Verse.verseDao().getVerse(Book_Number,Chapter_Number, Verse_Number)

              // The book name becomes the notification title, and the verse text becomes its body
              // and the channel description.
              val data_book_name = bibleDatabase_Verse.bookDao().getBookName(Book_Number)

              // The extras are passed as strings and hold the same zero-based indexes used for the
              // queries.
              val intent = Intent(mContext, MainActivity::class.java).apply {
                  putExtra("booknum", Book_Number.toString())
                  putExtra("chapternum", Chapter_Number.toString())
                  putExtra("versenum", Verse_Number.toString())
                  putExtra("notification_content","0")
              }
              // A distinct request code keeps each PendingIntent separate. Without it,
              // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification that has
              // not been tapped yet.
              val requestCode = Random().nextInt()
              Log.i("SellerFirebaseService ","requestCode::"+requestCode)
              val pendingIntent: PendingIntent? =
                  PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
              // The current millis make every channel id unique, and the value is also written to
              // the shared channelname.
              channelname = Calendar.getInstance().timeInMillis.toString()


              val audioAttributes = AudioAttributes.Builder()
                  .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                  .build()


              //User setting for custom notification sound
              val notificationManager =
                  mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
              // A channel's sound and vibration cannot be changed after it is registered.
              // Registering a new id each time makes the current sound setting take effect.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  notificationManager.createNotificationChannel(
                          NotificationChannel(
                              mContext.resources.getString(R.string.app_name)
                                  .replace(" ", "") + channelname,
                              mContext.resources.getString(R.string.app_name)
                                  .replace(" ", "") + channelname,
                              NotificationManager.IMPORTANCE_HIGH
                          ).apply {
                              description=data_verse
                              enableLights(true)
                              lightColor = Color.RED
                              enableVibration(true)
                              // When the flag is true, the system default notification sound is
                              // used. Otherwise the bundled raw sound plays.
                              setSound(
                                  if (utils.sharedHelper.getBoolean(mContext, "Notification_Custome_Sound_off")) {
                                      RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                                  } else {
                                      Uri.parse("android.resource://${mContext.packageName}/${R.raw.notificationsound}")
                                  },
                                  audioAttributes
                              )
                              vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                          }
                  )
              }
              //User Setting End

              //Init Notification


              val notificationBuilder = NotificationCompat.Builder(mContext, mContext.resources.getString(R.string.app_name) + channelname)
                      .setContentTitle(data_book_name)
                      .setContentText(data_verse)
                      .setSmallIcon(R.drawable.playstoreicon)
                      .setAutoCancel(true)
                      .setSound(
                          if (utils.sharedHelper.getBoolean(
                              mContext,
                              "Notification_Custome_Sound_off"
                          )
                          ) {
                              RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                          } else {
                              Uri.parse("android.resource://${mContext.packageName}/${R.raw.notificationsound}")
                          },
                      )
                      .setColor(Color.parseColor("#ECE36D"))
                      .setContentIntent(pendingIntent)
                      .setChannelId(mContext.resources.getString(R.string.app_name).replace(" ", "") + channelname)
                      .setPriority(NotificationCompat.PRIORITY_HIGH)


              // Using the random number as the id means each post adds a new notification instead
              // of updating one.
              notificationManager.notify(requestCode, notificationBuilder.build())

          }
      }





}
