/*
 * Robolectric tests that call the reading-plan, reminder, popup-image and alarm viewmodels
 * directly against the Room database, with no screen. Before each test the
 * StubServer.freshDatabase call runs. Rows that no viewmodel inserts, such as plan days, popup
 * images and alarms, are written with raw SQL through the database's writable handle, then read
 * back or changed through the viewmodels. The checks cover grouping by day and plan, read marks
 * and completed runs, reminder ids kept across rescheduling, numeric day order, and the scope of
 * each update.
 */
package com.velrovan.nivstudybibleandcommentary

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.view.AlarmScreens.disableAllActiveAlarmsWhenClickCancel
import com.velrovan.nivstudybibleandcommentary.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.popupimageEntity_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readplan_planDetails_viewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingPlanStorageTest {
    /**
     * The viewmodels below are built directly from this application, not through
     * ViewModelProvider.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every statement goes to the current database singleton's writable handle.
     */
    private val sql get() = bibleDatabase.getInstance(app).openHelper.writableDatabase

    @Before
    fun setUp() = StubServer.freshDatabase()

    /** The plan's days come from the download (not in the tree), so they are stored here directly. */
    private fun storeDay(planId: String, day: Int, book: String, chapter: String, verse: String) =
        sql.execSQL("INSERT INTO planday_activity (planId, day, booknum, chapternum, versenum) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any>(planId, day, book, chapter, verse))

    /**
     * Only the id, plan, day and time vary. The day is stored as its decimal string, and the
     * remaining fields are fixed.
     */
    private fun reminder(id: Int, planId: String, day: Int, time: Long) = readingplan_reminder_Entity(
        id, planId, "Plan", "Details", day.toString(), "3", time, false, "c1", "Category", "3", "img", "Details", "Publisher", "site")

    @Test
    fun aPlansDaysAreListedPerDayAndAsAWholeAndDeletedPerPlan() {
        // Plan p1 gets two readings on day 1 and one on day 2. Plan p2 gets a single reading.
        storeDay("p1", 1, "43", "1", "1-5")
        storeDay("p1", 1, "43", "2", "")
        storeDay("p1", 2, "1", "1", "1")
        storeDay("p2", 1, "19", "23", "")
        val days = readingplanactivity_viewmodel(app)

        // Only p1's day-1 rows come back, in chapter order 1 then 2.
        assertEquals(listOf("1", "2"), days.getParticularPlanactivityandParticularday("p1", 1).map { it.chapternum })
        val plan = days.getplandayactivity_details("p1")
        assertEquals(3, plan.size)
        // the screen finds a tapped row's place in the whole plan by rebuilding it
        val tapped = days.getParticularPlanactivityandParticularday("p1", 2)[0]
        // indexOf relies on data class equality, so every field of the rebuilt row must match. The
        // whole plan lists day 1 chapter 1, day 1 chapter 2, then day 2, so the day-2 row sits at
        // index 2.
        assertEquals(2, plan.indexOf(planday_activity(tapped.id, "p1", 2, "1", "1", "1")))
        // The ids are combined: 3 rows of p1 plus 1 of p2 make 4.
        assertEquals(4, readplan_planDetails_viewmodel(app).readingplanDetailsbyPlanId(arrayListOf("p1", "p2")).size)

        days.deleteplandetails("p1")
        assertTrue(days.getplandayactivity_details("p1").isEmpty())
        assertEquals(1, days.getplandayactivity_details("p2").size)
    }

    @Test
    fun readMarksStartThePlanAndCompletingItEndsThatRun() {
        val status = readingplans_daysdetails_and_status_viewmodel(app)
        assertFalse(status.checkIfThePlanIsAlreadyStarted("p1"))
        // With no marks, the last working day is 0.
        assertEquals(0, status.findLastWorkingPlan("p1"))

        status.updateReadActivity("p1", 1, "43", "1", "1-5")
        // The same mark is stored twice. The count of 1 for day 1 below shows the repeat adds no
        // second row.
        status.updateReadActivity("p1", 1, "43", "1", "1-5")
        status.updateReadActivity("p1", 2, "1", "1", "1")
        assertTrue(status.checkIfThePlanIsAlreadyStarted("p1"))
        assertTrue(status.ifThePlanisInActive("p1"))
        assertEquals(listOf("p1"), status.getActiviePlanDetails())
        assertTrue(status.checkIftheVerseisRead("p1", 1, "43", "1", "1-5"))
        assertEquals(1, status.checkifThedayAllActivitysAreMarked("p1", "1").size)
        assertEquals(2, status.checkiftheAllplansAreCompleted("p1").size)
        // The highest marked day is returned. It is 2 here, and drops to 1 once the day-2 mark is
        // removed.
        assertEquals(2, status.findLastWorkingPlan("p1"))

        status.updateUnReadActivity("p1", 2, "1", "1", "1")
        assertEquals(1, status.findLastWorkingPlan("p1"))

        // Completing with a timestamp ends the run. The plan is no longer active, and its earlier
        // marks no longer count as read or listed.
        status.updatetoCompleteReading("p1", 1234L)
        assertFalse(status.ifThePlanisInActive("p1"))
        assertFalse(status.checkIftheVerseisRead("p1", 1, "43", "1", "1-5"))
        assertTrue(status.checkiftheAllplansAreCompleted("p1").isEmpty())
        // read again, the plan starts afresh
        status.updateReadActivity("p1", 1, "43", "1", "1-5")
        // A new mark after completion starts a fresh run that holds only that one mark.
        assertEquals(1, status.checkiftheAllplansAreCompleted("p1").size)
    }

    @Test
    fun remindersAreStoredPerDayRescheduledUnderTheirIdsAndDeleted() {
        val reminders = readingplan_reminder_viewmodel(app)
        assertFalse(reminders.checkiftheplanidisThere("p1"))
        // the alarm popup reads the time before any reminder exists
        reminders.getplantime("p1")

        (0..2).forEach { reminders.insertreadingplanreminderEntity(reminder(100 + it, "p1", it, 1000L + it)) }
        assertTrue(reminders.checkiftheplanidisThere("p1"))
        assertEquals(listOf(100, 101, 102), reminders.getidsfortheplans("p1"))
        // Reports 1000, the time stored for day 0.
        assertEquals(1000L, reminders.getplantime("p1").remindertimestamp)

        // a new time stores the same ids again
        reminders.getidsfortheplans("p1").forEachIndexed { day, id ->
            reminders.insertreadingplanreminderEntity(reminder(id, "p1", day, 5000L + day))
        }
        // Inserting under the same ids replaces the rows. The id list stays the same, and the time
        // below becomes 5000.
        assertEquals(listOf(100, 101, 102), reminders.getidsfortheplans("p1"))
        assertEquals(5000L, reminders.getplantime("p1").remindertimestamp)

        // Deleting every id leaves the plan with no reminders.
        reminders.getidsfortheplans("p1").forEach { reminders.deletereadingplandata(it) }
        assertFalse(reminders.checkiftheplanidisThere("p1"))
    }

    @Test
    fun popupImagesAreSplitByWhetherTheyWereShown() {
        val images = popupimageEntity_viewmodel(app)
        assertFalse(images.checkIfTheImageIsHere())
        listOf("a", "b").forEach {
            // Both images are inserted with loaded set to 0, so neither counts as shown.
            sql.execSQL("INSERT INTO popupimageentity (image_id, image, image_name, category_id, loaded) VALUES (?, ?, ?, ?, 0)",
                arrayOf<Any>(it, "https://example.invalid/$it.png", it, "c1"))
        }
        assertTrue(images.checkIfTheImageIsHere())
        assertTrue(images.getNonLoadedANDLoadedImage(true).isEmpty())

        val shown = images.getNonLoadedANDLoadedImage(false).first { it.image_id == "a" }
        // Marks by row id, not by image_id, so the row is looked up first.
        images.updateLoadedImage(true, shown.id)
        assertEquals(listOf("https://example.invalid/a.png"), images.getNonLoadedANDLoadedImage(true).map { it.image })
        assertEquals(listOf("b"), images.getNonLoadedANDLoadedImage(false).map { it.image_id })
    }

    @Test
    fun cancellingTheAlarmPermissionSwitchesEveryAlarmOffAndKeepsThem() {
        // Three alarms, two of them active.
        listOf(1, 1, 0).forEach { active ->
            sql.execSQL("INSERT INTO alarmclockentity (timestamp, hour, minite, isAlarmActive, alarmTitle, isSnoozeEnable, snoozeTime, " +
                "isRepeatEnable, mon, tue, wed, thu, fri, sat, sun, empojiIndex, setBeforeNotification, alarmSound, isVibrationEnable) " +
                "VALUES (0, 7, 30, ?, 'Pray', 0, 5, 0, 1, 1, 1, 1, 1, 0, 0, 0, 0, 'bell', 1)", arrayOf<Any>(active))
        }
        disableAllActiveAlarmsWhenClickCancel(alarmclock_viewModel(app), app)
        // All three rows remain, and the sum of the active flags is 0, so every alarm was kept but
        // switched off.
        sql.query("SELECT COUNT(*), SUM(isAlarmActive) FROM alarmclockentity").use {
            it.moveToFirst()
            assertEquals(3, it.getInt(0))
            assertEquals(0, it.getInt(1))
        }
    }

    @Test
    fun daysAreOrderedByTheirNumberNotAsText() {
        // Day 10 is stored before day 2. Numeric ordering returns 2, 10, where text ordering would
        // give "10" before "2".
        storeDay("p1", 10, "2", "1", "")
        storeDay("p1", 2, "1", "1", "")
        assertEquals(listOf(2, 10), readingplanactivity_viewmodel(app).getplandayactivity_details("p1").map { it.day })

        val reminders = readingplan_reminder_viewmodel(app)
        reminders.insertreadingplanreminderEntity(reminder(7, "p1", 10, 2000L))
        reminders.insertreadingplanreminderEntity(reminder(8, "p1", 2, 1000L))
        // Id 8, for day 2, comes before id 7, for day 10, although id 7 was inserted first.
        assertEquals(listOf(8, 7), reminders.getidsfortheplans("p1"))
    }

    @Test
    fun aMarkOrACompletionTouchesOnlyItsOwnDayAndPlan() {
        val status = readingplans_daysdetails_and_status_viewmodel(app)
        status.updateReadActivity("p1", 1, "43", "1", "1")
        status.updateReadActivity("p1", 2, "43", "1", "1")
        status.updateReadActivity("p2", 1, "43", "1", "1")

        // Removing p1's day-2 mark leaves its day-1 mark in place.
        status.updateUnReadActivity("p1", 2, "43", "1", "1")
        assertTrue(status.checkIftheVerseisRead("p1", 1, "43", "1", "1"))
        assertTrue(status.checkifThedayAllActivitysAreMarked("p1", "2").isEmpty())

        // Completing p1 leaves p2 active, with its mark still read.
        status.updatetoCompleteReading("p1", 1L)
        assertTrue(status.ifThePlanisInActive("p2"))
        assertTrue(status.checkIftheVerseisRead("p2", 1, "43", "1", "1"))
    }
}
