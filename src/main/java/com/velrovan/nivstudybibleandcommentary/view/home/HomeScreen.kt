/*
 * Renders the reader from global states that other screens share: utils.booknum and chapernum pick
 * the chapter, darkmode picks the colors, and pause, text and tts_index drive the read-aloud bar.
 * On each composition it fetches the book name, verses and chapter count from activity-scoped
 * ViewModels, so changing any of those globals redraws the chapter. The chapter buttons move
 * chapernum and tell the text-to-speech ViewModel. Play starts or stops speech of the verse at
 * tts_index. The module menu and the notification popups are drawn over the list.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nivstudybibleandcommentary.view.ModalBottomSheetSingleSwipe
import com.velrovan.nivstudybibleandcommentary.view.pause
import com.velrovan.nivstudybibleandcommentary.view.texttospeech.texttospeechMainViewmodel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.BibleViewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_viewModel

/** Dark mode as saved in the settings, and the chapter (0-based) that the reader shows. */
val darkmode = mutableStateOf(false)
/**
 * This value is 0-based, and the title shows it plus one.
 */
val chapernum = mutableStateOf(0)

/** Reading aloud: a chapter change in progress, the spoken verse with its highlight, and its index. */
val progress = mutableStateOf(false)
val text = mutableStateOf(AnnotatedString(""))
/**
 * This is an index into the current chapter's verse list. Play resets it to 0 when it points past
 * the end.
 */
val tts_index = mutableStateOf(0)
val verseIndex = mutableStateOf(0)

/**
 * The reader: the chapter that the route names (book, chapter and verse 0-based; "null" keeps the
 * current place), with the named verse in bold, search by topic below it, the controls that read
 * it aloud and change the chapter, the button that opens the module menu, and the daily-notification
 * popups.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeScreen(mainActivity: MainActivity, navController: NavController, arguments: Bundle?) {
    // The route's place is applied once per route, so that a chapter change afterwards stays.
    rememberSaveable {
        // Only values that parse as Int are applied: " 3 " is trimmed and used, while "null" or a
        // missing argument fails toIntOrNull and leaves the current book.
        arguments?.getString("booknum")?.trim()?.toIntOrNull()?.let { utils.booknum.value = it }
        arguments?.getString("chapternum")?.trim()?.toIntOrNull()?.let { chapernum.value = it }
        true
    }
    // The verse number is read again on every composition and is not saved. When it is null, no
    // verse is bold.
    val versenum = arguments?.getString("versenum")?.trim()?.toIntOrNull()
    // ViewModelProvider with the activity as owner returns the same instance on each
    // recomposition.
    val bookname = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(utils.booknum.value)
    val verseModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    // The verses are fetched during composition for the current book and chapter, so changing
    // either one reloads the list.
    val verses = verseModel.versebybook(utils.booknum.value, chapernum.value)
    val chapterCount = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getChapterCount(utils.booknum.value)
    val tts = ViewModelProvider(mainActivity)[texttospeechMainViewmodel::class.java]
    // The chapter on screen is the one a chapter change asked for.
    LaunchedEffect(utils.booknum.value, chapernum.value) { progress.value = false }
    // Moves one chapter within the book; reading aloud goes on from its first verse.
    val changeChapter = { step: Int ->
        if (chapernum.value + step in 0 until chapterCount) {
            // This runs only when chapernum + step lies in 0 until chapterCount. With 50 chapters,
            // Next at index 49 and Previous at index 0 both do nothing.
            chapernum.value += step
            // The first verse is read after the chapter moves, so it belongs to the new chapter.
            // An empty chapter passes "".
            val first = verseModel.versebybook(utils.booknum.value, chapernum.value).firstOrNull()?.content ?: ""
            // The sign of step picks the next-chapter or previous-chapter call.
            if (step > 0) tts.pressNextChapter(mainActivity, first) else tts.pressPrevChapter(mainActivity, first)
        }
    }
    val textColor = if (darkmode.value) Color.White else Color.Black
    // The menu flag is kept with remember, so it survives recomposition but not a configuration
    // change.
    var moduleMenu by remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        // The background is applied before the padding, so the 16 dp margin shares the list's
        // color.
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(if (darkmode.value) Color.Black else Color.White)
                .padding(16.dp)
        ) {
            item {
                // The title adds one to the 0-based chapter: chapernum 0 shows as 1.
                Text("$bookname ${chapernum.value + 1}", color = textColor, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            }
            // verse_num and versenum are both 0-based. A verse with verse_num 2 shows as "3 …" and
            // is bold when the route's verse is 2.
            items(verses) { verse ->
                Text(
                    "${verse.verse_num + 1} ${verse.content}",
                    color = textColor,
                    fontSize = utils.default_fontSize.sp,
                    fontWeight = if (verse.verse_num == versenum) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // Search by topic is the last item of the list, so it scrolls into view after the
            // verses.
            item { SearchByTopicSection(mainActivity) }
        }
        // The controls lie over the bottom of the Box, above the list, which scrolls beneath them.
        Column(Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
            // The spoken verse shows only while pause is true, which is while reading aloud.
            if (pause.value) Text(text.value, color = textColor, modifier = Modifier.padding(bottom = 8.dp))
            Row {
                Button(onClick = { changeChapter(-1) }) { Text("Previous") }
                Button(onClick = {
                    if (pause.value) {
                        // Speech is stopped before the flag is cleared, and the button then reads
                        // Play.
                        tts.StopSpeech()
                        pause.value = false
                    } else if (verses.isNotEmpty()) {
                        // An index left over from a longer chapter, for example 30 when this one
                        // has 25 verses, restarts at 0 rather than overrunning. An empty chapter
                        // makes Play do nothing.
                        if (tts_index.value >= verses.size) tts_index.value = 0
                        pause.value = true
                        // The shown text is set before speech starts, so the bar and the voice
                        // begin on the same verse.
                        text.value = AnnotatedString(verses[tts_index.value].content)
                        tts.textToSpeech(mainActivity, verses[tts_index.value].content)
                    }
                }, modifier = Modifier.padding(horizontal = 8.dp)) { Text(if (pause.value) "Pause" else "Play") }
                Button(onClick = { changeChapter(1) }) { Text("Next") }
                Button(onClick = { moduleMenu = true }, modifier = Modifier.padding(start = 8.dp)) { Text("Menu") }
            }
        }
        // The font family and the theme color are fresh remembered states. The theme is read once
        // from settings and falls back to "#3e54af" when empty. The trailing lambda clears
        // moduleMenu when the sheet closes.
        ModalBottomSheetSingleSwipe(
            navController,
            remember { mutableStateOf<FontFamily>(FontFamily.Default) },
            darkmode,
            remember { mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.theme).ifEmpty { "#3e54af" }) },
            mainActivity,
            rememberCoroutineScope(),
            rememberPagerState(),
            remember { MutableTransitionState(false) },
            ::loadModuleMenu,
            _loadModuleMenuList,
            moduleMenu,
        ) { moduleMenu = false }
        // This is composed on every pass. It decides from NotificationPopupState whether to show
        // anything.
        NotificationPopup(mainActivity)
    }
}
