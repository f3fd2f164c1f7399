/*
 * Builds the topic section in three parts: a bold heading, then a shimmer placeholder until topics
 * exist and the loader is down, then the selected topic's name with one line per entry of the
 * selected category. searchByTopicLogic is started once with a loader flag and a coroutine scope
 * that are remembered here. The topic list, selected category id, selected details and verse table
 * are shared top-level values, read again on each recomposition.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.view.collectionofverse
import com.velrovan.nivstudybibleandcommentary.view.searchByTopic
import com.velrovan.nivstudybibleandcommentary.view.searchByTopicCategoryId
import com.velrovan.nivstudybibleandcommentary.view.searchByTopicLogic
import com.velrovan.nivstudybibleandcommentary.view.searchByTopicShimmerLoader
import com.velrovan.nivstudybibleandcommentary.view.searchByTopicdata
import com.velrovan.nivstudybibleandcommentary.view.selectedTopicDetails

/** Search by topic under the chapter: the topics (loaded once), then the verses of the one tapped. */
@Composable
fun SearchByTopicSection(mainActivity: MainActivity) {
    // Remembered so it survives recomposition; searchByTopicLogic receives it and can raise it,
    // and while it is true the shimmer shows even if topics already exist.
    val loader = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so it runs when the section enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) { searchByTopicLogic(mainActivity, loader, scope) }
    val textColor = if (darkmode.value) Color.White else Color.Black
    Column {
        Text(mainActivity.getString(R.string.search_by_topic), color = textColor, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 16.dp))
        // searchByTopicdata is no snapshot state: the topics appear through this change of branch.
        if (loader.value || searchByTopicdata.isEmpty()) searchByTopicShimmerLoader(mainActivity) else searchByTopic(mainActivity)
        selectedTopicDetails.value?.let { Text(it.TopicName, color = textColor, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp)) }
        // Lists only entries whose Category_Id equals the selected category id; before any
        // selection, or with no match, nothing is drawn here.
        for (topic in searchByTopicdata.filter { it.Category_Id == searchByTopicCategoryId.value }) {
            // The topic's numbers are 1-based, the verse table's 0-based.
            val verse = collectionofverse.find { it.book_num == topic.Book_Id - 1 && it.chapter_num == topic.Chapter - 1 && it.verse_num == topic.Verse.toInt() - 1 }
            // The label keeps the topic's own numbers: Chapter 3 and Verse "16" show as "3:16",
            // while the lookup above matched chapter_num 2 and verse_num 15.
            Text("${topic.Book} ${topic.Chapter}:${topic.Verse} ${verse?.content}", color = textColor, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
