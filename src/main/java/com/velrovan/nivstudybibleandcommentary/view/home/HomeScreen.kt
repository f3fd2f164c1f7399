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
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nivstudybibleandcommentary.view.ModalBottomSheetSingleSwipe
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
val chapernum = mutableStateOf(0)

/**
 * The reader: the chapter that the route names (book, chapter and verse 0-based; "null" keeps the
 * current place), with the named verse in bold, search by topic below it, the button that opens the
 * module menu, and the daily-notification popups.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeScreen(mainActivity: MainActivity, navController: NavController, arguments: Bundle?) {
    arguments?.getString("booknum")?.trim()?.toIntOrNull()?.let { utils.booknum.value = it }
    arguments?.getString("chapternum")?.trim()?.toIntOrNull()?.let { chapernum.value = it }
    val versenum = arguments?.getString("versenum")?.trim()?.toIntOrNull()
    val bookname = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(utils.booknum.value)
    val verses = ViewModelProvider(mainActivity)[verse_viewModel::class.java].versebybook(utils.booknum.value, chapernum.value)
    val textColor = if (darkmode.value) Color.White else Color.Black
    var moduleMenu by remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(if (darkmode.value) Color.Black else Color.White)
                .padding(16.dp)
        ) {
            item {
                Text("$bookname ${chapernum.value + 1}", color = textColor, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            }
            items(verses) { verse ->
                Text(
                    "${verse.verse_num + 1} ${verse.content}",
                    color = textColor,
                    fontSize = utils.default_fontSize.sp,
                    fontWeight = if (verse.verse_num == versenum) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            item { SearchByTopicSection(mainActivity) }
        }
        Button(onClick = { moduleMenu = true }, modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
            Text("Menu")
        }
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
        NotificationPopup(mainActivity)
    }
}
