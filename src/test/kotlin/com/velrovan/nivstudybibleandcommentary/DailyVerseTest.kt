/*
 * Drives the app through App and the Compose rule to check the daily verse notification from start
 * to end: the home popup that turns it on, the refused-permission and exact-alarm paths, the alarm
 * booked for 8:00, and what AlarmReceiver posts when it fires. It also checks that search-by-topic
 * and chapter titles load once across starts, that the verse-of-the-day rebuild drops stale rows
 * and wraps its list, and the analytics event for an unreadable database. Robolectric shadows let
 * the tests read and fire scheduled alarms by hand, and idling the main looper runs what they
 * post.
 */
package com.velrovan.nivstudybibleandcommentary

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.view.chapterTitlename
import com.velrovan.nivstudybibleandcommentary.view.dataConnectionCheck
import com.velrovan.nivstudybibleandcommentary.view.receivers.AlarmReceiver
import com.velrovan.nivstudybibleandcommentary.view.receivers.AlarmUtils
import com.velrovan.nivstudybibleandcommentary.view.searchByTopicdata
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.view.verseoftheday
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Verse of the day beyond the start: the daily notification and its alarm, search by topic, chapter titles, diagnostics. */
@RunWith(RobolectricTestRunner::class)
class DailyVerseTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * App is built on the compose rule; its launch, scenarios and waitFor are used below, and
     * app.close runs after every test.
     */
    private val app = App(rule)
    private val context = app.context
    /**
     * Getters, so each use looks the DAO and the system services up from the context again instead
     * of keeping one from construction.
     */
    private val votd get() = bibleDatabase.getInstance(context).verseofthedaydao()
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)!!)
    private val notificationManager get() = context.getSystemService(NotificationManager::class.java)!!
    /**
     * One day in milliseconds, 86,400,000, which the alarm time checks measure against.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    @Before
    fun setUp() {
        // Every test starts with exact alarms allowed and POST_NOTIFICATIONS granted; tests that
        // need a refusal change this themselves.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = app.close()

    /**
     * Reads a time in the default time zone as hour, minute and day of year; take(2) keeps the
     * first two, so 8:00 reads as [8, 0].
     */
    private fun hourAndDay(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }
        .let { listOf(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.DAY_OF_YEAR]) }

    /** The daily notification is turned on from the home popup, today's verse is John 2:3, and the alarm goes off. */
    private fun alarmFiresOnJohn2v3() {
        app.launch()
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        // The table is emptied and given one entry stamped now, so the receiver finds John 2:3;
        // single() fails unless Allow booked exactly one alarm, and idling the main looper runs
        // the work the receiver posts.
        votd.DeleteAlldata()
        votd.insertdata(VerseDisplay(0, "Love", 1, "John", 43, 2, "3", System.currentTimeMillis()))
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun theHomePopupTurnsTheDailyNotificationOnWithOneAlarmAtEight() {
        app.launch()
        rule.onNodeWithText(context.getString(R.string.daily_notification_desc)).assertExists()
        rule.onNodeWithText("Allow").performClick()
        rule.waitForIdle()
        val at = alarms.scheduledAlarms.single().triggerAtMs
        assertEquals(listOf(8, 0), hourAndDay(at).take(2))
        // The alarm is at 8:00 and at most one day ahead, so it is the next 8:00 whether that
        // falls today or tomorrow.
        assertTrue(at - System.currentTimeMillis() in 0..day)
        assertTrue(utils.sharedHelper.getBoolean(context, "daily_notification"))
        rule.onAllNodesWithText(context.getString(R.string.daily_notification_desc)).assertCountEquals(0)
    }

    @Test
    fun aRefusedPermissionLeavesTheDailyNotificationOffAndThePopupIsOfferedAgain() {
        shadowOf(context as Application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.launch()
        rule.onNodeWithText("Allow").performClick()
        val asked = shadowOf(app.activity).lastRequestedPermission
        // The activity's own permission request is answered with PERMISSION_DENIED, as a user
        // refusing it would.
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        rule.waitForIdle()
        assertFalse(utils.sharedHelper.getBoolean(context, "daily_notification"))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        rule.onAllNodesWithText(context.getString(R.string.daily_notification_desc)).assertCountEquals(0)
        // After a refusal the flag stays false, and the popup is shown again on the next start.
        app.scenarios.removeAt(0).close()
        app.launch()
        rule.onNodeWithText(context.getString(R.string.daily_notification_desc)).assertExists()
    }

    @Test
    fun withoutExactAlarmsThePopupAsksForThemAndSetsTheAlarmOnReturn() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val scenario = app.launch()
        rule.onNodeWithText("Allow").performClick()
        rule.onNodeWithText(context.getString(R.string.alarm_permission_desc)).assertExists()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // The first Allow only brings up the exact-alarm popup with nothing booked; the second
        // opens the system screen for ACTION_REQUEST_SCHEDULE_EXACT_ALARM.
        rule.onNodeWithText("Allow").performClick()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(context as Application).nextStartedActivity.action)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Granting exact alarms, then moving the scenario through STARTED to RESUMED, acts as the
        // return from that screen; the alarm is booked on resume.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()
        assertEquals(listOf(8, 0), hourAndDay(alarms.scheduledAlarms.single().triggerAtMs).take(2))
    }

    @Test
    fun aTimeAlreadyPastIsBookedForTomorrowAndNothingWithoutExactAlarms() {
        // The saved alarm time is one minute past. With exact alarms refused nothing is booked;
        // once allowed it lands a day on, e.g. now − 60,000 + 86,400,000 = now + 86,340,000,
        // inside the window from one day less two minutes to one day.
        utils.sharedHelper.putLong(context, utils.aleramTime, System.currentTimeMillis() - 60_000)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        AlarmUtils(context).initRepeatingAlarm(Calendar.getInstance(), context)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        AlarmUtils(context).initRepeatingAlarm(Calendar.getInstance(), context)
        assertTrue(alarms.scheduledAlarms.single().triggerAtMs - System.currentTimeMillis() in day - 120_000..day)
    }

    @Test
    fun theAlarmPostsTodaysVerseWithTheCustomSoundAndBooksTomorrow() {
        alarmFiresOnJohn2v3()
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("John", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Placeholder text of John 2:3.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("android.resource://${context.packageName}/${R.raw.notificationsound}",
            notificationManager.getNotificationChannel(notification.channelId).sound.toString())
        val tomorrow = System.currentTimeMillis() + day
        // The fired alarm books the next one for 8:00 on the day of year of now plus one day.
        assertEquals(listOf(8, 0, hourAndDay(tomorrow)[2]), hourAndDay(alarms.scheduledAlarms.single().triggerAtMs))
    }

    @Test
    fun tappingTheNotificationOpensTheAppOnThatVerse() {
        alarmFiresOnJohn2v3()
        // savedIntent is the Intent inside the notification's PendingIntent; launching with it
        // after closing the first activity acts as the tap.
        val tap = shadowOf(shadowOf(notificationManager).allNotifications.single().contentIntent).savedIntent
        app.scenarios.removeAt(0).close()
        app.launch(tap)
        app.waitFor("John 2")
        // The chapter screen shows verse 3 as its number followed by its text.
        rule.onNodeWithText("3 Placeholder text of John 2:3.").assertExists()
    }

    @Test
    fun theAlarmPostsNothingBeforeOnboardingOrWithNotificationsOffAndTheDefaultToneWithTheSoundOff() {
        val receiver = AlarmReceiver()
        // Before the onboard flag is set the receiver posts nothing; with onboarding done but
        // Notification_Off_Object true it still posts nothing, yet one alarm ends up booked.
        receiver.onReceive(context, Intent())
        utils.sharedHelper.putBoolean(context, utils.onboard, true)
        utils.sharedHelper.putBoolean(context, "Notification_Off_Object", true)
        receiver.onReceive(context, Intent())
        assertEquals(0, shadowOf(notificationManager).size())
        assertEquals(1, alarms.scheduledAlarms.size)
        utils.sharedHelper.putBoolean(context, "Notification_Off_Object", false)
        // With notifications on again and Notification_Custome_Sound_off true, the channel uses
        // the system default tone instead of the raw resource.
        utils.sharedHelper.putBoolean(context, "Notification_Custome_Sound_off", true)
        receiver.onReceive(context, Intent())
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            notificationManager.getNotificationChannel(notification.channelId).sound)
    }

    @Test
    fun searchByTopicLoadsTheTopicsOnceAndATapShowsThatTopicsVerses() {
        // searchByTopicdata is a top-level list that lasts as long as the test process, so it is
        // emptied first to see it loaded from scratch.
        searchByTopicdata.clear()
        app.launch()
        rule.onNodeWithText("No").performClick()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Search by topic"))
        app.waitFor("Faith")
        // every topic whose verse is there, the range "2-3" left out
        assertEquals(40, searchByTopicdata.size)
        rule.onNodeWithText("Love").performClick()
        // Love's verses include Genesis 1:4 and John 2:2 but not Genesis 1:2.
        rule.onNodeWithText("Genesis 1:4 Placeholder text of Genesis 1:4.").assertExists()
        rule.onNodeWithText("John 2:2 Placeholder text of John 2:2.").assertExists()
        rule.onAllNodesWithText("Genesis 1:2 Placeholder text of Genesis 1:2.").assertCountEquals(0)
        val loaded = searchByTopicdata.toList()
        // A second launch leaves the list unchanged, so the topics are not loaded or appended
        // again.
        app.launch()
        assertEquals(loaded, searchByTopicdata)
    }

    @Test
    fun aSecondStartKeepsOneCopyOfTheChapterTitles() {
        app.launch()
        val titles = chapterTitlename.toList()
        // This second activity opens straight on book 42 through the booknum extra and is kept in
        // app.scenarios like the others.
        app.scenarios.add(ActivityScenario.launch(Intent(context, MainActivity::class.java).putExtra("booknum", "42")))
        app.waitFor("John 1")
        assertEquals(8, titles.size)
        // The titles are still the 8 from the first start, not a doubled list.
        assertEquals(titles, chapterTitlename)
    }

    @Test
    fun staleDailyVersesAreDroppedBeforeTheRebuild() {
        val scenario = app.launch()
        votd.DeleteAlldata()
        // An entry twenty days old; after the rebuild the table holds 8 entries, all newer than
        // it.
        val old = System.currentTimeMillis() - 20 * day
        votd.insertdata(VerseDisplay(0, "Love", 1, "Genesis", 1, 1, "1", old))
        scenario.onActivity { verseoftheday(it) {} }
        assertEquals(8, votd.getAlldata().size)
        assertTrue(votd.getAlldata().all { it.timestamp > old })
    }

    @Test
    fun whenTheDailyVerseListRunsOutTheTopUpStartsAgainFromItsFirstVerse() {
        val scenario = app.launch()
        votd.DeleteAlldata()
        votd.insertdata(VerseDisplay(0, "Love", 1, "Genesis", 1, 1, "1", System.currentTimeMillis() - 2 * day))
        // The length of JSON/dailyVerse.json puts the saved index six short of the list's end
        // before the rebuild.
        val entries = JSONArray(context.assets.open("JSON/dailyVerse.json").bufferedReader().readText()).length()
        scenario.onActivity {
            utils.sharedHelper.putInt(it, utils.currentDailyVerseIndexValue, entries - 6)
            verseoftheday(it) {}
        }
        // seven to add: the first finds the list's end and clears the table, the other six start it again
        val refilled = votd.getAlldata().reversed().map { it.Chapter to it.Verse }
        // The refill runs 1:1 to 1:5 and then 2:1, the start of the daily verse list.
        assertEquals(listOf(1 to "1", 1 to "2", 1 to "3", 1 to "4", 1 to "5", 2 to "1"), refilled)
    }

    @Test
    fun aDatabaseThatIsNotADatabaseLogsTheDiagnosticsEvent() {
        app.launch().onActivity { activity ->
            dataConnectionCheck(activity) { throw SQLiteDatabaseCorruptException("file is not a database (code 26)") }
        }
        val (name, fields) = FirebaseAnalytics.getInstance(context).events.last()
        assertEquals("bible_basic_crash", name)
        assertEquals(context.getString(R.string.app_name), fields!!.getString("APPNAME"))
        assertEquals("com.velrovan.nivstudybibleandcommentary", fields.getString("PACKAGENAME"))
        // Each field is compared with what the test can compute: the asset root listing joined by
        // commas, the database reported unavailable, model, OS release, RAM, device id or empty
        // when null, and a timestamp no later than now.
        assertEquals(context.assets.list("")!!.joinToString(","), fields.getString("ASSETPATHFILELIST"))
        assertEquals("false", fields.getString("DATABASE_ISAVILABLE"))
        assertEquals(Build.MODEL, fields.getString("DEVICEMODEL"))
        assertEquals(Build.VERSION.RELEASE, fields.getString("DEVICE_OS_VERSION"))
        assertEquals(utils.getDeviceRamSize(context).toString(), fields.getString("DEVICE_RAM_SIZE"))
        assertEquals(utils.GetDevice_UDID(context) ?: "", fields.getString("DEVICEID"))
        assertTrue(fields.getString("TIMSTAMP")!!.toLong() <= System.currentTimeMillis())
    }
}
