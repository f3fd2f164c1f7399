/*
 * Launches MainActivity under Robolectric with intent extras taken from the start.extras system
 * property, then saves a PNG of the window and a text dump of the Compose semantics tree under
 * target/start. Building App first starts StubServer and drops any earlier database, and
 * app.launch already waits for the chapter titles. A three-second sleep and waitForIdle still run
 * before anything is captured.
 */
package com.velrovan.nivstudybibleandcommentary

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start command (README): runs MainActivity under Robolectric with the stub server up and the
 * intent extras of -Dstart.extras='key=value;key2=value2', and writes what the screen shows to
 * target/start/screen.txt and a picture of it to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val app = App(rule)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // Entries are split on ';' and any entry without '=' is dropped, so with no property the
        // empty string yields no extras. Only the first '=' splits, so "a=b=c" puts extra a with
        // the value "b=c".
        System.getProperty("start.extras").orEmpty().split(';').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        val scenario = app.launch(intent)
        Thread.sleep(3000)
        rule.waitForIdle()
        File("target/start").mkdirs()
        scenario.onActivity { activity ->
            File("target/start/screen.png").outputStream().use {
                activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        // Walks each root one depth at a time: every step yields the children of the previous
        // level, and an empty level ends the sequence. Each node's Text strings are joined with
        // spaces, and nodes without Text are skipped.
        val texts = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
        }
        val out = File("target/start/screen.txt")
        // The file holds the texts one per line, then a blank line, then the full tree printed
        // without a depth limit.
        out.writeText(texts.joinToString("\n") + "\n\n" + rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
        println(out.readText())
    }
}
