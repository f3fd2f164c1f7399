/*
 * Robolectric tests of MainActivity's startup, all driven through the App helper. Building App
 * gives each test a fresh database and a running StubServer, setUp turns the network on, and
 * tearDown resets the process-wide reader place before closing the activities. The tests check
 * that the reader opens on Genesis 1 both online and offline, that the app-info request reaches
 * the server, and that daily verses get stored. They also check that notification extras pick a
 * chapter and are then removed, and that a corrupt-database error produces a toast.
 */
package com.velrovan.nivstudybibleandcommentary

import android.content.Intent
import android.database.sqlite.SQLiteDatabaseCorruptException
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.view.dataConnectionCheck
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.view.verseoftheday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = App(rule)
    private val context = app.context
    /**
     * A getter rather than a stored value, so each use asks getInstance again and reaches the
     * database this test opened.
     */
    private val votd get() = bibleDatabase.getInstance(context).verseofthedaydao()

    @Before
    fun setUp() = app.online(true)

    @After
    fun tearDown() = app.close()

    @Test
    fun startsOnTheReaderAfterAskingTheServerForTheAppInfo() {
        app.launch()
        app.waitFor("Genesis 1")
        rule.onNodeWithText("1 Placeholder text of Genesis 1:1.").assertExists()
        assertTrue(StubServer.requests.any { "getAppInfo.php" in it })
        // the daily verses were loaded on the way
        assertTrue(votd.getAlldata().isNotEmpty())
    }

    @Test
    fun startsOnTheReaderOffline() {
        app.online(false)
        // Requests logged by StubServer are counted before launch. An equal count afterwards means
        // the offline start sent nothing to the server.
        val asked = StubServer.requests.size
        app.launch()
        app.waitFor("Genesis 1")
        assertEquals(asked, StubServer.requests.count())
        assertTrue(votd.getAlldata().isNotEmpty())
    }

    @Test
    fun theModuleMenuOfTheReaderOpensAModule() {
        app.launch()
        rule.onNodeWithText("Menu").performClick()
        rule.onNodeWithText("Subscription").assertExists()
        rule.onNodeWithText("Reading Plans").performClick()
        app.waitFor(context.getString(R.string.reading_plan))
        rule.onAllNodesWithText("Subscription").assertCountEquals(0)
    }

    @Test
    fun aVerseNotificationOpensItsChapterAndItsExtrasAreCleared() {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("booknum", "42").putExtra("chapternum", "1").putExtra("versenum", "2")
        val scenario = app.launch(intent)
        app.waitFor("John 2")
        rule.onNodeWithText("3 Placeholder text of John 2:3.").assertExists()
        scenario.onActivity { assertNull(it.intent.getStringExtra("booknum")) }
    }

    @Test
    fun afterADeepLinkPreviousAndNextMoveOnAndTheChapterStaysThroughAnotherScreen() {
        app.launch(Intent(context, MainActivity::class.java)
            .putExtra("booknum", "18").putExtra("chapternum", "1").putExtra("versenum", "3"))
        app.waitFor("Psalms 2")
        app.click("Previous")
        app.waitFor("1 Placeholder text of Psalms 1:1.")
        app.click("Next")
        app.click("Next")
        app.waitFor("Psalms 3")
        app.openSettings()
        app.back()
        app.waitFor("Psalms 3")
    }

    @Test
    fun dailyVersesAreFilledFromTheJsonSkippingRangesAndToppedUpOnALaterDay() {
        val scenario = app.launch()
        votd.DeleteAlldata()
        scenario.onActivity {
            // The stored index is reset to 0 so that verseoftheday reads dailyVerse.json from its
            // start. Its callback is left empty.
            utils.sharedHelper.putInt(it, utils.currentDailyVerseIndexValue, 0)
            verseoftheday(it) {}
        }
        val filled = votd.getAlldata()
        // dailyVerse.json starts Genesis 1:1, 1:2, 1:3, then a range "2-3" that is skipped
        assertEquals(8, filled.size)
        assertEquals(listOf("1", "2", "3", "4"), filled.take(4).map { it.Verse })

        // a later day: the newest stored verse is two days old
        votd.DeleteAlldata()
        val twoDaysAgo = Calendar.getInstance().apply { add(Calendar.DATE, -2) }.timeInMillis
        votd.insertdata(VerseDisplay(0, "Love", 1, "Genesis", 1, 1, "1", twoDaysAgo))
        scenario.onActivity { verseoftheday(it) {} }
        val toppedUp = votd.getAlldata()
        // The count is the one kept row plus two plus five added rows. The old row stays last and
        // the first row is newer, so the test expects rows newest first.
        assertEquals(1 + 2 + 5, toppedUp.size)
        assertEquals(twoDaysAgo, toppedUp.last().timestamp)
        assertTrue(toppedUp.first().timestamp > twoDaysAgo)
    }

    @Test
    fun aDatabaseThatIsNotADatabaseClearsTheAppData() {
        app.launch().onActivity { activity ->
            dataConnectionCheck(activity) { throw SQLiteDatabaseCorruptException("file is not a database (code 26)") }
        }
        assertTrue(app.toast()!!.contains("please reopen"))
    }
}
