package com.velrovan.nivstudybibleandcommentary

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.view.chapterTitlename
import com.velrovan.nivstudybibleandcommentary.view.customShare
import com.velrovan.nivstudybibleandcommentary.view.home.chapernum
import com.velrovan.nivstudybibleandcommentary.view.utils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Collections

/**
 * Runs stubs/server/server.py on a free port of 127.0.0.1 once per test JVM and points the
 * "development" library at it; keeps the request lines that the server logs.
 */
object StubServer {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val url: String by lazy {
        val process = ProcessBuilder("python3", File("stubs/server/server.py").absolutePath, "0").start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val port = process.inputStream.bufferedReader().readLine().substringAfterLast(' ')
        Thread { process.errorStream.bufferedReader().forEachLine { requests.add(it) } }.apply { isDaemon = true }.start()
        "http://127.0.0.1:$port/".also { System.setProperty("stub.server.url", it) }
    }

    init {
        // As on a device, Retrofit hands its callbacks to the main thread: it does so when it finds
        // itself on "Dalvik", which it reads once, when it first loads.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, StubServer::class.java.classLoader) } finally { System.setProperty("java.vm.name", vm) }
    }

    fun start() = url

    /** Drops the database of an earlier test, so the next getInstance opens this test's own. */
    fun freshDatabase() {
        val field = bibleDatabase.Companion::class.java.declaringClass.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as bibleDatabase?)?.let { db ->
            // every test of the JVM opens it at the first test's path: delete the file as well
            val file = db.openHelper.writableDatabase.path?.let(::File)
            db.close()
            file?.let(SQLiteDatabase::deleteDatabase)
        }
        field.set(null, null)
    }
}

/**
 * MainActivity with the stub server, which starts when this helper is made, before a test's first
 * call; steps through the app as a user does. Every wait pumps the main looper, where Retrofit
 * hands its replies, as on a device.
 */
internal class App(private val rule: ComposeTestRule) {
    init {
        StubServer.start()
        // JUnit makes the test class, and so this helper, anew for each test: each has its own database
        StubServer.freshDatabase()
    }

    val context: Context = ApplicationProvider.getApplicationContext()
    val scenarios = mutableListOf<ActivityScenario<MainActivity>>()
    val scenario get() = scenarios.last()
    val activity: MainActivity get() { lateinit var a: MainActivity; scenario.onActivity { a = it }; return a }

    /** A tall phone, online; then the app starts. */
    fun start() {
        RuntimeEnvironment.setQualifiers("+w411dp-h1400dp")
        online(true)
        launch()
    }

    /** Starts the app and waits for the end of the startup chain: the chapter titles are loaded. */
    fun launch(intent: Intent = Intent(context, MainActivity::class.java)): ActivityScenario<MainActivity> {
        chapterTitlename.clear()
        scenarios.add(ActivityScenario.launch(intent))
        waitUntil { chapterTitlename.isNotEmpty() }
        rule.waitForIdle()
        return scenario
    }

    /**
     * The reader's place and the share panel are process-wide: back to Genesis 1 and closed for the
     * next test (applied while the app still runs, so that no snapshot change is left pending for
     * the next test), then closes.
     */
    fun close() {
        utils.booknum.value = 0
        chapernum.value = 0
        customShare.targetState = false
        rule.waitForIdle()
        scenarios.forEach { it.close() }
    }

    fun online(on: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, if (!on) null else
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    fun waitUntil(condition: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    fun waitFor(text: String) = waitUntil { shows(text) }

    fun click(text: String) {
        waitFor(text)
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    fun back() = rule.onNodeWithContentDescription("back arrow").performClick().also { rule.waitForIdle() }

    fun openSettings() {
        click("Menu")
        click("Settings")
        waitFor("Night Mode")
    }

    /** The popup images are asked for once per process: lets the next popup ask again. */
    fun askForPopupImagesAgain() = Class.forName("com.velrovan.nivstudybibleandcommentary.view.home.WorkWithImageDownloadKt")
        .getDeclaredField("popupImagesAsked").apply { isAccessible = true }.setBoolean(null, false)

    fun pref(key: String) = utils.sharedHelper.getString(context, key)

    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    fun started(): Intent = shadowOf(activity).nextStartedActivity

    /** The address that the screen's WebView was asked to load. */
    fun webPage(): String? {
        fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
        }
        return find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }
}
