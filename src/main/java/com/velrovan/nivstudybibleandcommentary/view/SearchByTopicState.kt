package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** One entry of assets/JSON/ChapterTitle.json: a titled passage of a chapter. */
data class GroupModel(val book_num: Int, val chapter_num: Int, val title: String)

/** The topic picked in search by topic, its category, and the book filter (-1: all books). */
val selectedTopicDetails = mutableStateOf<selectTopic?>(null)
val searchByTopicCategoryId = mutableStateOf(-1)
var booknum_for_search = -1

fun setSelectedTopciDetails(topic: selectTopic) {
    selectedTopicDetails.value = topic
}

/** Grey placeholder cell of the size of a topic, shown while the topics load. */
@Composable
fun searchByTopicItemShimmer() {
    Box(
        modifier = Modifier
            .height(45.dp)
            .width(150.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Color.LightGray)
    )
}
