package com.velrovan.nivstudybibleandcommentary

import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import com.velrovan.nivstudybibleandcommentary.view.home.chapernum
import com.velrovan.nivstudybibleandcommentary.view.home.text
import com.velrovan.nivstudybibleandcommentary.view.home.tts_index
import com.velrovan.nivstudybibleandcommentary.view.pause
import com.velrovan.nivstudybibleandcommentary.view.speechRate
import com.velrovan.nivstudybibleandcommentary.view.utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** Reading the reader's chapter aloud, through the buttons of home and Android's TextToSpeech. */
@RunWith(RobolectricTestRunner::class)
class TextToSpeechTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = App(rule)
    private val context = app.context

    @Before
    fun setUp() {
        pause.value = false
        tts_index.value = 0
        chapernum.value = 0
        utils.booknum.value = 0
        speechRate.value = "1.0"
    }

    @After
    fun tearDown() = app.close()

    private fun engine() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    /** Taps a button the way the user does, without letting the speech engine's callbacks run yet. */
    private fun tapOnly(label: String) = button(label)()

    /** A button's tap, taken before the engine's queued callbacks can run (finding a node lets them run). */
    private fun button(label: String) = rule.onNodeWithText(label).fetchSemanticsNode().config[SemanticsActions.OnClick].action!!

    /** The engine built last reports that it is ready, as the system does; it then reads its verse. */
    private fun ready(): String {
        engine().onInitListener.onInit(TextToSpeech.SUCCESS)
        return engine().lastSpokenText
    }

    /** The engine has finished its verse. */
    private fun done() = engine().utteranceProgressListener.onDone("UniqueID")

    @Test
    fun playReadsTheChapterVerseByVerseHighlightsTheSpokenRangeStopsAfterTheLastAndThenStartsAgain() {
        app.launch()
        tapOnly("Play")
        val spoken = mutableListOf(ready())
        engine().utteranceProgressListener.onRangeStart("UniqueID", 0, 11, 0)
        assertEquals(0 until 11, text.value.spanStyles.single().let { it.start until it.end })
        val engines = mutableListOf(engine())
        repeat(4) { done(); spoken.add(ready()); engines.add(engine()) }
        assertEquals((1..5).map { "Placeholder text of Genesis 1:$it." }, spoken)
        // each verse's engine is shut down when the next verse's engine takes over
        assertEquals(listOf(true, true, true, true, false), engines.map { it.isShutdown })
        done()
        assertFalse(pause.value)
        // a second Play reads the chapter again from its first verse
        tapOnly("Play")
        assertEquals("Placeholder text of Genesis 1:1.", ready())
        // leaving the app shuts the last engine down
        app.scenario.moveToState(Lifecycle.State.DESTROYED)
        assertTrue(engine().isShutdown)
    }

    @Test
    fun pauseStopsTheSpeech() {
        app.launch()
        tapOnly("Play")
        ready()
        assertTrue(pause.value)
        tapOnly("Pause")
        assertTrue(engine().isStopped)
        assertFalse(pause.value)
    }

    @Test
    fun theNextAndPreviousChapterRestartFromTheFirstVerseAndAreStored() {
        app.launch()
        val (play, next, previous) = listOf("Play", "Next", "Previous").map { button(it) }
        play()
        ready()
        done()
        ready()
        next()
        assertEquals(1, chapernum.value)
        assertEquals(0, tts_index.value)
        assertEquals(1, utils.sharedHelper.getInt(context, utils.chapternum))
        assertEquals("Placeholder text of Genesis 2:1.", ready())
        rule.waitForIdle()
        previous()
        assertEquals(0, utils.sharedHelper.getInt(context, utils.chapternum))
        assertEquals("Placeholder text of Genesis 1:1.", text.value.text)
    }

    @Test
    fun rateAndPitchAreAppliedAndOnlyTheHandledLanguagesChangeTheVoice() {
        speechRate.value = "1.5"
        utils.sharedHelper.putString(context, utils.texttospeechlanguagecode, "ur")
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("ur"))
        app.launch()
        tapOnly("Play")
        ready()
        val params = TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }
            .get(ShadowTextToSpeech.getLastTextToSpeechInstance()) as android.os.Bundle
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE))
        assertEquals(Locale.forLanguageTag("ur"), engine().currentLanguage)

        tapOnly("Pause")
        utils.sharedHelper.putString(context, utils.texttospeechlanguagecode, "fr")
        tapOnly("Play")
        ready()
        assertNull(engine().currentLanguage)
    }
}
