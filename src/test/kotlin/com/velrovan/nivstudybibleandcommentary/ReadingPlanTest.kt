/*
 * Robolectric Compose tests that go from the reader to a reading plan through the App helper and
 * the stub server. They check the stored days, read marks, the completion dialog, reminders,
 * notifications, sharing, the publisher's page and navigation routes. Before each test the setup
 * fixes a phone-sized screen, clears the recorded requests, allows exact alarms and grants
 * notification permission. After each test the completion flag is reset and the app is closed. The
 * button indexes depend on whether the plan is started: once started, the bell sits at index 1
 * ahead of share, and start or end is always last.
 */
package com.velrovan.nivstudybibleandcommentary

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.contenttest
import com.velrovan.nivstudybibleandcommentary.view.customShare
import com.velrovan.nivstudybibleandcommentary.view.home.plancompleted_all
import com.velrovan.nivstudybibleandcommentary.view.readingplans.openPlan
import com.velrovan.nivstudybibleandcommentary.view.readingplans.planDesc
import com.velrovan.nivstudybibleandcommentary.view.readingplans.planId
import com.velrovan.nivstudybibleandcommentary.view.readingplans.planName
import com.velrovan.nivstudybibleandcommentary.view.readingplans.planPublisherDetails
import com.velrovan.nivstudybibleandcommentary.view.readingplans.plandayCount
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.popupimageEntity_viewmodel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The reading-plan screen, reached from the reader: module menu → Reading Plans → a category → a plan. */
@RunWith(RobolectricTestRunner::class)
class ReadingPlanTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = App(rule)
    private val context = app.context
    private val db get() = bibleDatabase.getInstance(context)
    /**
     * The shadow of the system AlarmManager, which lists scheduled alarms and can fire them.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)!!)
    private val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    @Before
    fun setUp() {
        // a phone's height, so that a day's readings and the publisher's link show above the start button
        RuntimeEnvironment.setQualifiers("+w411dp-h891dp")
        // Cleared so request checks only see this test's traffic.
        StubServer.requests.clear()
        // Lets the reminder code schedule exact alarms under Robolectric.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Lets the reminder notification be posted on API levels that require this permission.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.online(true)
    }

    @After
    fun tearDown() {
        // process-wide: the completion dialog
        plancompleted_all.value = false
        app.close()
    }

    /**
     * Read straight from the DAO, bypassing the viewmodels.
     */
    private fun days(planId: String) = db.readingplanactivityDao().getplandayactivity_details(planId)

    private fun started(planId: String) = db.readingplanStatusDao().ifThePlanisInActive(planId)

    /**
     * Fails with a null error if no nav controller or destination has been set yet.
     */
    private fun route() = utils.navControllerrs!!.currentDestination!!.route

    private fun back() {
        utils.activity!!.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
    }

    /** Opens a plan of the category's list; waits until its days are stored. */
    private fun openFromList(plan: String, planId: String, dayCount: Int) {
        app.waitFor(plan)
        rule.onNodeWithText(plan).performClick()
        // Waits both for all of the plan's day rows to be stored and for no dialog to be open, so
        // later taps reach the screen.
        app.waitUntil { days(planId).size == dayCount && !rule.onAllNodes(isDialog()).fetchSemanticsNodes().any() }
    }

    /** Reader → module menu → Reading Plans → "Placeholder category 1" → "Placeholder plan 1" (3 days, 4 readings). */
    private fun openPlan1() {
        app.launch()
        rule.onNodeWithText("Menu").performClick()
        rule.onNodeWithText("Reading Plans").performClick()
        app.waitFor("Placeholder category 1")
        rule.onNodeWithText("Placeholder category 1").performClick()
        // Plan 1's three days hold four readings, so four rows mark that it has been stored.
        openFromList("Placeholder plan 1", "1", 4)
    }

    /** The screen's buttons in order: back, the bell (started plans), share, the day-0 info, …, start/end last. */
    private fun buttons() = rule.onAllNodes(button and !hasAnyAncestor(isDialog()))

    /**
     * Tapping the last button starts an unstarted plan, or asks to end a started one.
     */
    private fun startOrEnd() = buttons().run { get(fetchSemanticsNodes().size - 1) }.performClick().also { rule.waitForIdle() }

    /**
     * Taps the day tab labelled with that number.
     */
    private fun day(n: Int) = rule.onNodeWithText("$n").performClick().also { rule.waitForIdle() }

    /**
     * The read checkboxes of the shown day, in screen order.
     */
    private fun checkbox(index: Int) = rule.onAllNodes(isToggleable())[index]

    @Test
    fun aPlanShowsItsNameDaysDescriptionPublisherAndRelatedPlans() {
        openPlan1()
        listOf("Placeholder plan 1", "3 Days Plan", "Placeholder description of plan 1", "Placeholder publisher",
            "Placeholder publisher details", "https://example.com/placeholder-publisher").forEach { assertTrue(it, app.shows(it)) }
        // Related plans appear after the plan itself, so the test waits for plan 2 to show.
        app.waitFor("Placeholder plan 2")
    }

    @Test
    fun theFirstOpenStoresTheDaysAndCountsAHit() {
        openPlan1()
        // books and chapters come 1-based and are stored 0-based; verses as the plan gives them
        assertEquals(listOf("1 0 0 1-10", "2 0 1 1-5", "2 18 0 1-6", "3 42 0 1-14"),
            days("1").map { "${it.day} ${it.booknum} ${it.chapternum} ${it.versenum}" })
        assertTrue(StubServer.requests.any { "/api/v1/plan/plandetails" in it })
        // The hit count is sent separately and can arrive later, so the test waits for it.
        app.waitUntil { StubServer.requests.any { "/api/v1/plan/plan_hit_count" in it } }
    }

    @Test
    fun aPlanOpenedFromARelatedPlanCardShowsItsOwnRelatedPlans() {
        openPlan1()
        // Plan 2 is opened from the related card and has seven stored readings.
        openFromList("Placeholder plan 2", "2", 7)
        assertTrue(app.shows("7 Days Plan"))
        app.waitFor("Placeholder plan 1")
    }

    @Test
    fun aStartedPlanIsStoredAndListedAmongTheActivePlans() {
        openPlan1()
        startOrEnd()
        assertTrue(started("1"))
        back()
        // Two backs lead from the plan, through its category list, to the plans home with the
        // "Active plans" row.
        back()
        rule.onNodeWithText("Active plans").performClick()
        openFromList("Placeholder plan 1", "1", 4)
        // a started plan opens on its day, with the read boxes
        assertTrue(app.shows("Genesis"))
        // Day 1 of plan 1 holds one reading, so single finds one checkbox.
        rule.onAllNodes(isToggleable()).fetchSemanticsNodes().single()
    }

    @Test
    fun aReadingIsMarkedReadAndUnread() {
        openPlan1()
        startOrEnd()
        // Day 2 holds Genesis 2:1-5 first, stored as book "0" and chapter "1" for the check below.
        day(2)
        checkbox(0).performClick()
        checkbox(0).assertIsOn()
        assertTrue(db.readingplanStatusDao().checkIftheVerseisRead("1", 2, "0", "1", "1-5"))
        checkbox(0).performClick()
        checkbox(0).assertIsOff()
        assertFalse(db.readingplanStatusDao().checkIftheVerseisRead("1", 2, "0", "1", "1-5"))
    }

    @Test
    fun aDayWhollyReadMovesToTheNextDay() {
        openPlan1()
        startOrEnd()
        // Marking day 1's only reading completes that day.
        checkbox(0).performClick()
        rule.waitForIdle()
        // day 2 holds Genesis 2 and Psalms 1
        assertTrue(app.shows("Psalms"))
        assertEquals(2, rule.onAllNodes(isToggleable()).fetchSemanticsNodes().size)
    }

    @Test
    fun readingTheWholePlanShowsTheCompletionDialogWithAPopupImageAndStoresIt() {
        app.askForPopupImagesAgain()
        openPlan1()
        startOrEnd()
        // The first tap completes day 1 and moves to day 2. The second tap marks day 2's first
        // reading.
        repeat(2) { checkbox(0).performClick(); rule.waitForIdle() }
        // Marking day 2's second reading moves the screen to day 3.
        checkbox(1).performClick()
        rule.waitForIdle()
        assertFalse(plancompleted_all.value)
        // Day 3's single reading is the last of the four, so the plan completes.
        checkbox(0).performClick()
        rule.waitForIdle()
        assertTrue(plancompleted_all.value)
        rule.onAllNodes(isDialog()).fetchSemanticsNodes().single()
        assertFalse(started("1"))
        // All four readings are stored as completed, with a timestamp and a day above 0.
        assertEquals(4, db.openHelper.writableDatabase.query("SELECT * FROM readingplan_status_Entity WHERE planId = '1' AND completed = 1 AND completedtimestamp > 0 AND day > 0").use { it.count })
        // the dialog asks for the popup images; shown again once they are stored, it shows one
        // of them and marks it shown
        val popups = ViewModelProvider(app.activity)[popupimageEntity_viewmodel::class.java]
        app.waitUntil { popups.checkIfTheImageIsHere() }
        plancompleted_all.value = false
        rule.waitForIdle()
        // Going false, then idle, then true recomposes the dialog from scratch, now with images
        // stored.
        plancompleted_all.value = true
        app.waitUntil { popups.getNonLoadedANDLoadedImage(true).size == 1 }
    }

    @Test
    fun aPassageAsksToStartThePlanFirstAndThenOpensInTheReader() {
        openPlan1()
        day(1)
        rule.onNodeWithText("Genesis").performClick()
        rule.waitForIdle()
        // Before the plan is started, tapping a passage only shows the start-the-plan message.
        assertTrue(app.shows(context.getString(R.string.start_the_plan_to_read)))
        // The first button of the dialog closes it, so the screen's start button can be tapped
        // next.
        rule.onAllNodes(button and hasAnyAncestor(isDialog()))[0].performClick()
        rule.waitForIdle()
        startOrEnd()
        day(2)
        rule.onNodeWithText("Psalms").performClick()
        rule.waitForIdle()
        // Psalms 1:1-6 opens the reader on Psalms 1, verse 1 (0-based in the route)
        assertEquals(listOf("18", "0", "0"), utils.navControllerrs!!.currentBackStackEntry!!.arguments!!.run {
            listOf(getString("booknum"), getString("chapternum"), getString("versenum")) })
        app.waitFor("Psalms 1")
        assertTrue(app.shows("1 Placeholder text of Psalms 1:1."))
    }

    /** Starts plan 1, opens the bell's popup and turns the reminders on at 7:30. */
    private fun remindersAtHalfPastSeven() {
        openPlan1()
        startOrEnd()
        // Once the plan is started, index 1 is the bell.
        buttons()[1].performClick()
        rule.waitForIdle()
        // The reminder switch is the last toggleable in the bell's popup.
        rule.onAllNodes(isToggleable()).run { get(fetchSemanticsNodes().size - 1) }.performClick()
        rule.onNodeWithText(context.getString(R.string.set_time)).performClick()
        // The time picker is a platform dialog, so it is driven through its shadow rather than
        // through Compose.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitForIdle()
    }

    @Test
    fun remindersSetOneAlarmPerDayAtThePickedTimeAndSwitchingOffRemovesThem() {
        remindersAtHalfPastSeven()
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        // One alarm for each of the plan's three days, at 7:30 on today and the two following
        // days.
        assertEquals(listOf(listOf(7, 30, today), listOf(7, 30, today + 1), listOf(7, 30, today + 2)),
            alarms.scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtMs } }
                .map { listOf(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.DAY_OF_YEAR]) }.sortedBy { it[2] })
        // One stored reminder for each day.
        assertEquals(3, db.readingplanReminderDao().getidsfortheplans("1").size)
        buttons()[1].performClick()
        rule.waitForIdle()
        assertTrue(app.shows("07:30 AM"))
        // Switching the reminder off removes every alarm and every stored reminder.
        rule.onAllNodes(isToggleable()).run { get(fetchSemanticsNodes().size - 1) }.performClick()
        rule.waitForIdle()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(db.readingplanReminderDao().checkiftheplanidisThere("1"))
    }

    @Test
    fun aReminderPostsItsDaysNotificationWhichOpensThePlan() {
        remindersAtHalfPastSeven()
        // Fires the earliest alarm, which belongs to day 1. The looper idle lets the notification
        // be posted.
        alarms.fireAlarm(alarms.scheduledAlarms.minBy { it.triggerAtMs })
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("Placeholder plan 1", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(context.getString(R.string.plan_day_reminder, 1), notification.extras.getString(Notification.EXTRA_TEXT))
        // Closes the first activity, so the notification's intent opens a fresh one.
        app.scenarios.removeAt(0).close()
        // Sets the global plan values to plan 3 first. Matching plan 1 afterwards therefore shows
        // the notification's intent supplied them.
        plansOpenedElsewhere()
        app.launch(shadowOf(notification.contentIntent).savedIntent)
        // the started plan opens on its day; the extras gave the whole plan
        app.waitFor("Genesis")
        assertEquals(Screen.readingplanDescScreen.route, route())
        assertEquals(listOf("1", "Placeholder plan 1", "3", "Placeholder description of plan 1", "Placeholder publisher details"),
            listOf(planId, planName, plandayCount, planDesc, planPublisherDetails))
    }

    /** Another plan's values, as if the last plan opened had been another one. */
    private fun plansOpenedElsewhere() = openPlan("3", "Placeholder plan 3", "3", "", "", "", "", "", "2", "")

    @Test
    fun shareHandsThePlansNameAndDaysToTheSharePanel() {
        openPlan1()
        // The plan is not started, so there is no bell and index 1 is share.
        buttons()[1].performClick()
        rule.waitForIdle()
        // The shared text is the name and the day count joined with spaced line breaks.
        assertEquals("Placeholder plan 1 \n \n 3 Days Plan \n \n ", contenttest)
        assertTrue(customShare.targetState)
    }

    @Test
    fun thePublishersLinkLoadsInThePanelThatBackCloses() {
        openPlan1()
        rule.onNodeWithText("https://example.com/placeholder-publisher").performClick()
        rule.waitForIdle()
        // Walks the view tree recursively and collects every WebView.
        fun webViews(view: View): List<WebView> = if (view is WebView) listOf(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } } ?: listOf()
        val web = webViews(utils.activity!!.window.decorView).single()
        assertEquals("https://example.com/placeholder-publisher", shadowOf(web).lastLoadedUrl)
        back()
        // Back closes the web panel but stays on the plan screen.
        assertTrue(webViews(utils.activity!!.window.decorView).isEmpty())
        assertEquals(Screen.readingplanDescScreen.route, route())
    }

    @Test
    fun backReturnsToTheListThePlanCameFromWhereAnotherPlanLoadsItsOwnDays() {
        openPlan1()
        back()
        // Back from the plan returns to its category list, not to the plans home.
        assertEquals(Screen.plansbycategory.route, route())
        openFromList("Placeholder plan 2", "2", 7)
        assertTrue(app.shows("7 Days Plan"))
    }

    @Test
    fun endingAPlanAsksThenStopsItAndRemovesItsReminders() {
        remindersAtHalfPastSeven()
        // The plan is already started, so the last button now asks to end it.
        startOrEnd()
        assertTrue(started("1"))
        // Index 1 of the dialog's buttons confirms the end.
        rule.onAllNodes(button and hasAnyAncestor(isDialog()))[1].performClick()
        rule.waitForIdle()
        assertFalse(started("1"))
        // Ending the plan leads to the plans home, and its reminders and alarms are removed.
        assertEquals(Screen.readingplanshome.route, route())
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(db.readingplanReminderDao().checkiftheplanidisThere("1"))
    }
}
