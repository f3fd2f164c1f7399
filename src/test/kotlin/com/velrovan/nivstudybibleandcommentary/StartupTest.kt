package com.velrovan.nivstudybibleandcommentary

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.view.chapterTitlename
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val votd get() = bibleDatabase.getInstance(context).verseofthedaydao()

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @Before
    fun setUp() {
        StubServer.start()
        StubServer.freshDatabase()
        // online: the default network reaches the internet
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
    }

    @After
    fun tearDown() = scenarios.forEach { it.close() }

    /** Starts the app and waits until the startup chain has loaded the chapter titles, its last step. */
    private fun launch(intent: Intent = Intent(context, MainActivity::class.java)): ActivityScenario<MainActivity> {
        chapterTitlename.clear()
        return ActivityScenario.launch<MainActivity>(intent).also {
            scenarios.add(it)
            rule.waitUntil(10_000) { chapterTitlename.isNotEmpty() }
            rule.waitForIdle()
        }
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startsOnTheReaderAfterAskingTheServerForTheAppInfo() {
        launch()
        waitForText("Genesis 1")
        rule.onNodeWithText("1 Placeholder text of Genesis 1:1.").assertExists()
        assertTrue(StubServer.requests.any { "getAppInfo.php" in it })
        // the daily verses were loaded on the way
        assertTrue(votd.getAlldata().isNotEmpty())
    }

    @Test
    fun startsOnTheReaderOffline() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        val asked = StubServer.requests.size
        launch()
        waitForText("Genesis 1")
        assertEquals(asked, StubServer.requests.count())
        assertTrue(votd.getAlldata().isNotEmpty())
    }

    @Test
    fun theModuleMenuOfTheReaderOpensAModule() {
        launch()
        rule.onNodeWithText("Menu").performClick()
        rule.onNodeWithText("Subscription").assertExists()
        rule.onNodeWithText("Reading Plans").performClick()
        waitForText(context.getString(R.string.reading_plan))
        rule.onAllNodesWithText("Subscription").assertCountEquals(0)
    }

    @Test
    fun aVerseNotificationOpensItsChapterAndItsExtrasAreCleared() {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("booknum", "42").putExtra("chapternum", "1").putExtra("versenum", "2")
        val scenario = launch(intent)
        waitForText("John 2")
        rule.onNodeWithText("3 Placeholder text of John 2:3.").assertExists()
        scenario.onActivity { assertNull(it.intent.getStringExtra("booknum")) }
    }

    @Test
    fun dailyVersesAreFilledFromTheJsonSkippingRangesAndToppedUpOnALaterDay() {
        val scenario = launch()
        votd.DeleteAlldata()
        scenario.onActivity {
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
        assertEquals(1 + 2 + 5, toppedUp.size)
        assertEquals(twoDaysAgo, toppedUp.last().timestamp)
        assertTrue(toppedUp.first().timestamp > twoDaysAgo)
    }

    @Test
    fun aDatabaseThatIsNotADatabaseClearsTheAppData() {
        launch().onActivity { activity ->
            dataConnectionCheck(activity) { throw SQLiteDatabaseCorruptException("file is not a database (code 26)") }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("please reopen"))
    }
}
