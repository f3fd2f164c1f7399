package com.velrovan.nivstudybibleandcommentary.view.home

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
 * current place), with the named verse in bold.
 */
@Composable
fun HomeScreen(mainActivity: MainActivity, arguments: Bundle?) {
    arguments?.getString("booknum")?.trim()?.toIntOrNull()?.let { utils.booknum.value = it }
    arguments?.getString("chapternum")?.trim()?.toIntOrNull()?.let { chapernum.value = it }
    val versenum = arguments?.getString("versenum")?.trim()?.toIntOrNull()
    val bookname = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(utils.booknum.value)
    val verses = ViewModelProvider(mainActivity)[verse_viewModel::class.java].versebybook(utils.booknum.value, chapernum.value)
    val textColor = if (darkmode.value) Color.White else Color.Black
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
    }
}
