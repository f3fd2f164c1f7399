/*
 * Robolectric Compose tests of the settings screen. Each test runs through the App wrapper built
 * on the compose rule, which is closed after every test. Each test checks the visible result and
 * also what persists: preference values read through utils.sharedHelper, the window's status bar
 * colour, alarms in the shadow AlarmManager, requested permissions, started intents and toasts.
 * Switches are reached by their index among toggleable nodes, with index 0 for night mode and 1
 * for the daily verse. Permissions and exact-alarm scheduling are granted on the shadows before a
 * test starts the app when that test needs them.
 */
package com.velrovan.nivstudybibleandcommentary

import android.Manifest
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.material.Text
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.view.SettingScreenClickHandler
import com.velrovan.nivstudybibleandcommentary.view.AskSurvayAlert
import com.velrovan.nivstudybibleandcommentary.view.chapterTitlename
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode
import com.velrovan.nivstudybibleandcommentary.view.utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The empty rule sets no content and launches no activity of its own, so the App wrapper
     * supplies the activity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = App(rule)
    /**
     * A getter, so the shadow is looked up again from app.context on every access.
     */
    private val alarms get() = shadowOf(app.context.getSystemService(AlarmManager::class.java))

    @After
    fun tearDown() = app.close()

    /**
     * Grants the permission on the shadow application, so checks for it report granted.
     */
    private fun grantNotifications() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @Test
    fun aGuestSeesTheEntriesAndTheAccountCardThatLeadsToLogin() {
        app.start()
        app.openSettings()
        listOf("Theme", "Font Settings", "Daily Verse", "Notification", "Reset", "Feedback", "Rate Us", "About Us",
            "Talk to Support", "FAQ", "more apps", "Legal").forEach { rule.onNodeWithText(it).assertExists() }
        // A guest has no Logout entry, and the account card opens sign-in.
        rule.onAllNodesWithText("Logout").assertCountEquals(0)
        app.click("User Account")
        app.waitFor("Sign in")
    }

    @Test
    fun nightModeIsStoredTheColoursFollowAndItSurvivesARestart() {
        app.start()
        app.openSettings()
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitForIdle()
        assertTrue(utils.sharedHelper.getBoolean(app.context, utils.dark))
        // Night mode writes the stored flag and turns the status bar black.
        assertEquals(android.graphics.Color.BLACK, app.activity.window.statusBarColor)

        app.scenario.close()
        // The in-memory flag is reset before relaunching. It reading true again afterwards proves
        // the stored preference restores it.
        darkmode.value = false
        app.launch()
        assertTrue(darkmode.value)
        assertEquals(android.graphics.Color.BLACK, app.activity.window.statusBarColor)
        app.openSettings()
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitForIdle()
        assertFalse(darkmode.value || utils.sharedHelper.getBoolean(app.context, utils.dark))
        // Switching off clears both the memory and stored flags and brings back the light colour
        // #3e54af.
        assertEquals(android.graphics.Color.parseColor("#3e54af"), app.activity.window.statusBarColor)
    }

    @Test
    fun theDailyVerseSwitchStartsTheDailyNotificationAndStopsIt() {
        grantNotifications()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.start()
        app.openSettings()
        rule.onAllNodes(isToggleable())[1].performClick()
        // Scheduling happens after the click returns, so the test waits for the alarm to appear.
        app.waitUntil { alarms.peekNextScheduledAlarm() != null }
        assertTrue(utils.sharedHelper.getBoolean(app.context, "daily_notification"))
        // The dark flag stays false, which shows the second switch and not the first was toggled.
        assertFalse(utils.sharedHelper.getBoolean(app.context, utils.dark))
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.waitForIdle()
        assertFalse(utils.sharedHelper.getBoolean(app.context, "daily_notification"))
        // Turning the switch off clears the flag and leaves no alarm booked.
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun theNotificationEntryAsksForTheNotificationAndExactAlarmPermissionsFirst() {
        app.start()
        app.openSettings()
        app.click("Notification")
        // Without the notification permission, the first click must request it.
        app.waitUntil { shadowOf(app.activity).lastRequestedPermission != null }
        val asked = shadowOf(app.activity).lastRequestedPermission
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in asked.requestedPermissions)
        grantNotifications()
        // The shadow does not deliver the permission result by itself, so it is passed back by
        // hand after the grant.
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertFalse(permisstionask.value)

        // Exact alarms are still not allowed, so each click now shows this prompt. "No" dismisses
        // it, and "Allow" opens the system's exact-alarm settings and dismisses it too.
        val prompt = app.context.getString(R.string.alarm_permission_desc)
        app.click("Notification")
        app.click("No")
        rule.onAllNodesWithText(prompt).assertCountEquals(0)
        app.click("Notification")
        app.click("Allow")
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, app.started().action)
        rule.onAllNodesWithText(prompt).assertCountEquals(0)

        // Once both permissions hold, the entry opens the notification screen itself.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.click("Notification")
        app.waitFor("Turn off notifications")
    }

    @Test
    fun aPickedNotificationTimeIsStoredAndTheDailyAlarmBookedForIt() {
        grantNotifications()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.start()
        app.openSettings()
        app.click("Notification")
        // The label carries two spaces before the default time of 08:00.
        app.click("Notification time  08:00")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(7, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        app.waitFor("Notification time  07:30")
        assertEquals(7, utils.sharedHelper.getInt(app.context, utils.hour))
        assertEquals(30, utils.sharedHelper.getInt(app.context, utils.minities))
        // The trigger time is read in the default time zone. Only hour and minute are compared,
        // since the booked day may be today or tomorrow.
        val at = Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtTime }
        assertEquals(listOf(7, 30), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
    }

    @Test
    fun notificationsAndTheCustomSoundSwitchOffAndOn() {
        grantNotifications()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.start()
        app.openSettings()
        app.click("Notification")
        // Offline, the restart triggered by each switch runs its start at once.
        app.online(false)
        listOf(0 to "Notification_Off_Object", 1 to "Notification_Custome_Sound_off").forEach { (switch, key) ->
            repeat(2) { time ->
                // the restarted activity's screen only, not the one it replaced
                app.waitUntil { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 2 }
                // Cleared so that it filling again marks the restarted activity's first frames.
                chapterTitlename.clear()
                rule.onAllNodes(isToggleable())[switch].performClick()
                // the switch restarts the activity (offline, its start runs at once): let its frames come
                app.waitUntil { chapterTitlename.isNotEmpty() }
                // The first click of each switch stores true and the second stores false.
                assertEquals(time == 0, utils.sharedHelper.getBoolean(app.context, key))
            }
        }
    }

    @Test
    fun rateUsLeadsToFeedbackOrTheStoreAndAsksForAFaceFirst() {
        app.start()
        app.openSettings()
        // The rating faces are dialog nodes with an empty content description. The list index
        // picks a face.
        val faces = hasContentDescription("") and hasAnyAncestor(isDialog())
        // Limited to dialog descendants because "Feedback" is also a settings entry with the same
        // text.
        val action = { label: String -> rule.onNode(hasText(label) and hasAnyAncestor(isDialog())).performClick(); rule.waitForIdle() }
        app.click("Rate Us")
        action("Feedback")
        // Pressing Feedback before choosing a face only shows a toast asking for one.
        assertEquals(app.context.getString(R.string.label_click_on_any_one_of_the_emoj_above), app.toast())

        app.online(false)
        rule.onAllNodes(faces)[1].performClick()
        action("Feedback")
        // Offline, a chosen face leads to the no-connection toast instead of the page.
        assertEquals(app.context.getString(R.string.Please_check_your_internet_Connection), app.toast())
        app.online(true)
        rule.onAllNodes(faces)[2].performClick()
        action("Feedback")
        app.waitUntil { app.webPage()?.endsWith("/feedback") == true }
        app.back()

        app.click("Rate Us")
        // Face index 4 with "Rate us" opens the store listing for this package, then returns to
        // the settings screen.
        rule.onAllNodes(faces)[4].performClick()
        action("Rate us")
        assertEquals("http://play.google.com/store/apps/details?id=com.velrovan.nivstudybibleandcommentary", app.started().dataString)
        app.waitFor("Night Mode")

        app.click("Rate Us")
        action(app.context.getString(R.string.label_not_now))
        // "Not now" closes the dialog.
        rule.onAllNodes(isDialog()).assertCountEquals(0)
    }

    @Test
    fun aboutUsShowsTheAppAndSharesIt() {
        app.start()
        app.openSettings()
        app.click("About Us")
        app.waitFor(app.context.getString(R.string.app_name))
        app.click("Share")
        // The started intent wraps the share intent in EXTRA_INTENT. Its text must end with this
        // package's store link.
        val shared = app.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared.endsWith("store/details?id=" + app.context.packageName))
        rule.onNodeWithText("Share").assertIsNotEnabled()
        // Share is disabled right after use and must become enabled again later.
        app.waitUntil { runCatching { rule.onNodeWithText("Share").assertIsEnabled() }.isSuccess }
    }

    @Test
    fun moreAppsOpensTheDeveloperPageAndWithoutABrowserSaysSomethingWentWrong() {
        app.start()
        app.openSettings()
        app.click("more apps")
        assertTrue(app.started().dataString!!.endsWith("/developer"))
        // With checkActivities on, a start with no matching activity throws, which drives the
        // "something went wrong" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        app.click("more apps")
        assertEquals(app.context.getString(R.string.something_went_wrong), app.toast())
        val shown = ShadowToast.shownToastCount()
        // Calling the handler directly with 16 must show exactly one more toast.
        SettingScreenClickHandler(app.activity, NavHostController(app.context), mutableStateOf(false), "")(16, "")
        app.toast()
        assertEquals(shown + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun eachOtherEntryOpensItsDestination() {
        app.start()
        app.openSettings()
        app.click("Theme")
        app.click("#009000")
        assertEquals("#009000", app.pref(utils.theme))
        app.back()
        app.click("Font Settings")
        app.click("A+")
        // A+ raises the stored font size by one, from the default 18 to 19.
        assertEquals(19, utils.sharedHelper.getInt(app.context, utils.fontSizeKey))
        app.back()
        app.click("Reset")
        app.click("Reset settings")
        // Reset brings back both the default theme colour and font size.
        assertEquals("#3e54af", app.pref(utils.theme))
        assertEquals(18, utils.sharedHelper.getInt(app.context, utils.fontSizeKey))
        app.back()
        listOf("Talk to Support" to "/support", "FAQ" to "/faq", "Feedback" to "/feedback").forEach { (entry, page) ->
            app.click(entry)
            app.waitUntil { app.webPage()?.endsWith(page) == true }
            app.back()
        }
        app.click("Legal")
        app.click("Privacy Policy")
        assertTrue(app.started().dataString!!.endsWith("/privacy"))
    }

    @Test
    fun theSurveyPromptConfirmsAndCancels() {
        app.start()
        var answers = ""
        app.scenario.onActivity {
            // Replaces the content with the survey prompt alone. The first callback appends
            // "cancel" and the second appends "confirm".
            it.setContent { AskSurvayAlert({ answers += "cancel " }, { answers += "confirm " }, { Text("Survey") }, { Text("A few questions") }) }
        }
        app.click("Participate")
        app.click("No, Thank You")
        // The order "confirm cancel " shows Participate calls the second callback and "No, Thank
        // You" calls the first.
        assertEquals("confirm cancel ", answers)
    }
}
