/*
 * Plays a chapter aloud one verse at a time and highlights the words being spoken. textToSpeech()
 * stores the verse in content and builds a fresh engine. When that engine reports ready, onInit
 * loads the chapter's verses, picks a language from the saved preference, speaks content and
 * attaches a progress listener. Each finished utterance moves the shared tts_index forward and
 * calls textToSpeech() again, so every verse gets its own engine and its own onInit. Playback
 * position, displayed text, pause and progress flags live in shared state outside this class, and
 * the chapter buttons reset them before actionHandle decides whether to restart speech.
 */
package com.velrovan.nivstudybibleandcommentary.view.texttospeech

import android.content.Context
import android.os.Build.VERSION_CODES
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import androidx.annotation.RequiresApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.verse
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.pause
import com.velrovan.nivstudybibleandcommentary.view.pitch
import com.velrovan.nivstudybibleandcommentary.view.speechRate
import com.velrovan.nivstudybibleandcommentary.view.start_for_text_sentences
import com.velrovan.nivstudybibleandcommentary.view.startsample
import com.velrovan.nivstudybibleandcommentary.view.home.chapernum
import com.velrovan.nivstudybibleandcommentary.view.home.progress
import com.velrovan.nivstudybibleandcommentary.view.home.text
import com.velrovan.nivstudybibleandcommentary.view.home.tts_index
import com.velrovan.nivstudybibleandcommentary.view.home.verseIndex
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_viewModel

import java.util.HashMap
import java.util.Locale

/**
 * The class is its own init listener, so onInit runs once for every engine built in
 * textToSpeech().
 */
class texttospeechMainViewmodel : ViewModel(), TextToSpeech.OnInitListener {
    var textToSpeech: TextToSpeech? = null
    /**
     * This package name is passed to each engine constructor to request that engine.
     */
    var googleTtsPackage = "com.google.android.tts"
    /**
     * This is the text spoken by onInit once an engine is ready; only textToSpeech() assigns it.
     */
    var content: String = ""


    /**
     * This is Compose state, so composables reading syncCompleted recompose when it changes. It
     * becomes true when synthesis begins and false when a chapter button is pressed.
     */
    private var syncCompletedState = mutableStateOf(false)
    var syncCompleted: Boolean
        get() = syncCompletedState.value
        set(value) {
            syncCompletedState.value = value
        }


    // Method to check if TTS is currently speaking

    val isSpeaking: Boolean
        get() = textToSpeech?.isSpeaking ?: false

    /**
     * The call does nothing when context is null. Rate and pitch are read from shared settings on
     * every call.
     */
    fun textToSpeech(context: Context? = null,speckhWord:String) {
        context?.let {

            content = speckhWord

            // A new engine is built on every call, with this ViewModel as its init listener; the
            // previous one is shut down. onInit later speaks `content`, so it must be set first.
            textToSpeech?.shutdown()
            textToSpeech = TextToSpeech(context, this, googleTtsPackage)
            // speechRate and pitch hold numeric strings; a non-numeric value throws
            // NumberFormatException here.
            textToSpeech!!.setSpeechRate((speechRate.value as String).toFloat())
            textToSpeech!!.setPitch((pitch.value as String).toFloat())
            // Every utterance uses the same fixed ID, so the listener callbacks cannot tell verses
            // apart and rely on tts_index instead.
            val hash = HashMap<String, String>()
            hash[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "UniqueID"
            textToSpeech!!.speak(speckhWord, TextToSpeech.QUEUE_FLUSH, hash)


        }


    }

    /**
     * Releases the engine when the ViewModel is destroyed.
     */
    override fun onCleared() {
        textToSpeech?.shutdown()
    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    override fun onInit(status: Int) {
        System.out.println("Comming Inside view")
        var verse_models: List<verse>? = emptyList()
        var mVerseViewModel: verse_viewModel? = null

        // Gets the activity-scoped verse ViewModel. With no activity, mVerseViewModel and
        // verse_models both end up null.
        mVerseViewModel = utils.activity?.let {
            ViewModelProvider(
                it
            ).get(verse_viewModel::class.java)
        }
        // Loads the verses of the current book and chapter again on every engine initialisation.
        verse_models = mVerseViewModel?.versebybook(
            utils.booknum.value, chapernum.value
        )


        // If initialisation fails, nothing is spoken and no listener is attached.
        if (status == TextToSpeech.SUCCESS) {
            // Only the codes ar, he-IL and ur change the language; any other saved code keeps the
            // engine default. The preference is read again for each check.
            if (utils.activity?.let {
                    utils.sharedHelper.getString(
                        it, utils.texttospeechlanguagecode
                    )
                } == "ar") {
                textToSpeech!!.setLanguage(Locale.forLanguageTag("ar"))
            }
            if (utils.activity?.let {
                    utils.sharedHelper.getString(
                        it, utils.texttospeechlanguagecode
                    )
                } == "he-IL") {
                textToSpeech!!.setLanguage(Locale.forLanguageTag("he-IL"))
            }
            if (utils.activity?.let {
                    utils.sharedHelper.getString(
                        it, utils.texttospeechlanguagecode
                    )
                } == "ur") {
                textToSpeech!!.setLanguage(Locale.forLanguageTag("ur"))
            }

            val hash = HashMap<String, String>()
            hash[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "UniqueID"

            textToSpeech!!.speak(
                content, TextToSpeech.QUEUE_FLUSH, hash
            )


            // The listener captures this onInit's verse_models and mVerseViewModel, and later
            // callbacks reassign them.
            textToSpeech!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    // Rate and pitch are reapplied here only while the engine reports it is not
                    // speaking.
                    if (!textToSpeech!!.isSpeaking) {
                        textToSpeech!!.setSpeechRate((speechRate.value as String).toFloat())
                        textToSpeech!!.setPitch((pitch.value as String).toFloat())
                    }
                }

                override fun onDone(utteranceId: String?) {
                    // Rate and pitch are reapplied after each verse, so changes to the settings
                    // take effect on the next verse.
                    textToSpeech!!.setSpeechRate((speechRate.value as String).toFloat())
                    textToSpeech!!.setPitch((pitch.value as String).toFloat())

                    // With 5 verses the indices run from 0 to 4. After verse 3 finishes, the index
                    // becomes 4 and verse 4 is spoken; after verse 4 finishes, the else branch
                    // runs. A null verse_models throws here.
                    if (tts_index.value != verse_models!!.size - 1) {
                        if (textToSpeech != null) {
                            tts_index.value += 1
                            utils.activity?.let {
                                // The next verse goes through textToSpeech(), which replaces the
                                // engine; that engine's onInit reloads the verses and attaches a
                                // new listener.
                                textToSpeech(
                                    it,
                                    verse_models!![tts_index.value].content
                                )
                            }
                            // Shows the new verse unhighlighted until its first range callback
                            // arrives.
                            text.value = AnnotatedString(verse_models!![tts_index.value].content)
                        }
                    } else {
                        mVerseViewModel?.let {
                            verse_models = it.versebybook(
                                utils.booknum.value, chapernum.value
                            ) as ArrayList<verse>
                        }
                        // pause false marks the chapter as finished playing; the next Play
                        // reads it again from its first verse.
                        tts_index.value = 0
                        pause.value = false
                    }
                }

                @RequiresApi(VERSION_CODES.LOLLIPOP)
                override fun onError(utteranceId: String?) {
                }

                // This callback reports the span of the current verse the engine is about to
                // speak. It reloads the verse list and redraws the current verse with that span
                // highlighted.
                @RequiresApi(VERSION_CODES.LOLLIPOP)
                override fun onRangeStart(
                    utteranceId: String?, start: Int, end: Int, frame: Int
                ) {
                    super.onRangeStart(utteranceId, start, end, frame)
                    mVerseViewModel?.let {
                        verse_models = it.versebybook(
                            utils.booknum.value, chapernum.value
                        )
                    }

                    if (verse_models!!.isNotEmpty()) {
                        // The highlight is drawn only when the span ends inside the verse at
                        // tts_index.
                        if (verse_models!![tts_index.value].content.length > end) {
                            // Engine callbacks arrive off the main thread, so the shared text
                            // state is updated on the UI thread.
                            utils.activity?.runOnUiThread {

                                // Highlight the range currently being spoken
                                text.value = buildAnnotatedString {
                                    append(verse_models!![tts_index.value].content)
                                    if (start >= 0 && end >= 0) {
                                        // The span is shown in bold on a pale yellow background.
                                        val style = SpanStyle(
                                            fontWeight = FontWeight.Bold, background = Color(
                                                android.graphics.Color.parseColor(
                                                    "#fff3a6"
                                                )
                                            )
                                        )
                                        addStyle(
                                            style = style, start = if (verse_models!![tts_index.value].content.length > end && start >= 0) start else 0, end = if (verse_models!![tts_index.value].content.length > end) end else verse_models!![tts_index.value].content.length - 1
                                        )

                                    }
                                }
                                start_for_text_sentences = start
                                // For example, start 4 and end 9 give 9 + 5 = 14.
                                startsample.value = end + (end - start)
                            }
                        }
                    }
                }

                override fun onBeginSynthesis(
                    utteranceId: String?, sampleRateInHz: Int, audioFormat: Int, channelCount: Int
                ) {
                    super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount)
                    // This lets the UI see that audio for the current utterance has started being
                    // produced.
                    syncCompleted = true
                }


            })


        }
    }

    /**
     * Stops the current utterance but keeps the engine, so later calls can reuse it.
     */
    fun StopSpeech() {
        textToSpeech?.stop()
    }

    /**
     * Moving to another chapter is ignored unless an engine exists, an activity is given and no
     * chapter change is in progress.
     */
    fun pressPrevChapter(
        mainActivity: MainActivity? = null,
        verse: String,
        scrollToTop: (() -> Unit)? = null,
    ) {
        if (textToSpeech != null && mainActivity != null && !progress.value) {

            syncCompleted = false


            // When APPTYPE is 2, the position reset is skipped and only actionHandle runs.
            if (utils.APPTYPE != 2) {
                // Stores 0 as the current verse and then reads it back, so tts_index matches the
                // saved value.
                utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                tts_index.value =
                    utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                text.value = AnnotatedString(verse)
                // Setting progress blocks further chapter presses until something else clears it.
                progress.value = true
                scrollToTop?.let { it() }
                // Saves the chapter number currently held in chapernum.
                utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapernum.value)
                verseIndex.value = 0
            }
            actionHandle(verse, mainActivity)
        }
    }

    /**
     * This body is the same as pressPrevChapter; the chapter number is whatever chapernum holds
     * when it is called.
     */
    fun pressNextChapter(
        mainActivity: MainActivity? = null,
        verse: String,
        scrollToTop: (() -> Unit)? = null
    ) {
        if (textToSpeech != null && mainActivity != null && !progress.value) {

            syncCompleted = false

            if (utils.APPTYPE != 2) {
                utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                tts_index.value = utils.sharedHelper.getInt(
                        mainActivity, utils.tts_currentverse
                    )
                text.value =
                    AnnotatedString(verse)

                progress.value = true
                scrollToTop?.let { it() }
                utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapernum.value)
                verseIndex.value = 0
            }

            actionHandle(verse, mainActivity)
        }
    }


    /**
     * Sets the speech rate. Does nothing when no engine exists.
     */
    fun setSpeechRate(rate: Float) {
        textToSpeech?.setSpeechRate(rate)
    }

    /**
     * When pause is false (not playing), the call stops the engine and only displays textvalue.
     * When pause is true, it restarts speech from the first verse with textvalue.
     */
    fun actionHandle(
        textvalue: String, mainActivity: MainActivity
    ) {
        if (!pause.value) {
            textToSpeech?.stop()
            tts_index.value = 0

            text.value =
                AnnotatedString(textvalue)
        } else {
            // With no engine, a playing state has nothing to restart and the call does nothing.
            if (textToSpeech != null) {
                tts_index.value = 0
                textToSpeech?.stop()
                textToSpeech(mainActivity, textvalue)
            }

        }
    }
}
