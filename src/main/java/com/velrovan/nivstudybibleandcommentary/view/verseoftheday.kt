/*
 * Keeps the verse-of-the-day table held by verse_of_the_day_viewModel filled from dailyVerse.json
 * or from random verses, and loads asset JSON into two process-wide lists that the topic
 * composables draw. verseoftheday reads the saved index into the JSON and compares today with row
 * 0's date. It then either tops the table up or clears and rebuilds it, and always ends by loading
 * chapter titles and calling its callback. searchByTopicLogic fills searchByTopicdata off the main
 * thread while a loader flag is true, and searchByTopicShimmerLoader stands in until then.
 * searchByTopic and TopicItem write the picked topic into searchByTopicCategoryId and
 * booknum_for_search. dataConnectionCheck wraps a database load, reporting through firebaseEvent
 * and wiping app data when the failure mentions "file is not a database".
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.app.ActivityManager
import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.viewModel.BibleViewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_of_the_day_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_viewModel
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Process-wide list of chapter titles from ChapterTitle.json, filled by chapterTitlename().
 */
val chapterTitlename = arrayListOf<GroupModel>()
/**
 * Topic entries kept by searchByTopicLogic. It is a plain list, not Compose state, so adding to it
 * does not by itself redraw searchByTopic.
 */
val searchByTopicdata= arrayListOf<searchbyTopic>()


/**
 * Runs synchronously on the calling thread. Each branch's work is inside a try that prints and
 * swallows errors, but reading and parsing dailyVerse.json above those blocks is not guarded.
 */
fun verseoftheday(mainActivity: MainActivity, versecontentLoadfinished: ()->Unit) {
    val verseviewModel: verse_viewModel = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    val viewmodel = ViewModelProvider(mainActivity).get(verse_of_the_day_viewModel::class.java)
    val bibleviewmodel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
    val calendar = Calendar.getInstance()
    // Uses the default locale, and the pattern drops the time of day, so the difference below
    // counts calendar days.
    val sdf = SimpleDateFormat("dd/MM/yyyy")
    var currentDailyverseIndex: Int

    val jsonString= readJsonFromAssets(mainActivity, "JSON/dailyVerse.json")

    val jsonArray = JSONArray(jsonString)
    val allVerses = verseviewModel.displayAllverseList()

    // Position in dailyVerse.json of the next entry to read. It is saved after every step, so the
    // sequence resumes on a later launch.
    currentDailyverseIndex = utils.sharedHelper.getInt(mainActivity, utils.currentDailyVerseIndexValue)

    val systemCurrentdate = sdf.format(Calendar.getInstance().timeInMillis)
    // An empty table formats 0L, the epoch date, so the gap is thousands of days and the rebuild
    // branch below runs.
    val dbLastTimeStampOfDailyVerseTable = sdf.format(if(!viewmodel.getdata().isNullOrEmpty()) viewmodel.getdata()[0].timestamp else 0L)
    val daysdifference = abs(getCountOfDays(systemCurrentdate, dbLastTimeStampOfDailyVerseTable, "dd/MM/yyyy"))

    // When the flag is 1 the table is left untouched, and only the titles and the callback run.
    if(utils.designSixOldTestamentIsEnable != 1){
        // Top-up path: the table has rows and row 0 is at most 8 days from today; anything else
        // falls to the rebuild below.
        if (viewmodel.getdata().isNotEmpty() && daysdifference <= 8) {
            // Days between today and row 0's date, in either direction; the 14th and the 11th give 3.
            val daydiff: Int = daysdifference.toInt()
            // New rows are dated from row 0's timestamp, not from today.
            calendar.timeInMillis = viewmodel.getdata().get(0).timestamp
            val timeInMillis = Calendar.getInstance().timeInMillis
            val lastTimestamp = viewmodel.getdata().get(0).timestamp
            try {
                // Row 0 three days ahead of now gives 5-3=2 inserts, and three days behind gives
                // 3+5=8. Six or more days ahead makes the count negative, so the for loop does not
                // run.
                val insertCount = if (timeInMillis < lastTimestamp) 5 - daydiff else daydiff + 5
                if (utils.APPTYPE == 1) {
                    // Counts the inserted rows, so they are dated row 0's day +1, +2, and so on.
                    var count = 0
                    for (i in 0 until insertCount) {
                        var isSearching = true
                        // walk the daily verse list until one new verse has been inserted
                        while (isSearching) {
                            // Stops six entries short of the end of dailyVerse.json: the saved
                            // and the local index go back to 0 and all stored rows are deleted.
                            // break leaves only the while, so the for loop keeps counting and the
                            // next verses come from the start of the list.
                            if (jsonArray.length() - 6 <= currentDailyverseIndex) {
                                currentDailyverseIndex = 0
                                utils.sharedHelper.putInt(mainActivity, utils.currentDailyVerseIndexValue, 0)
                                viewmodel.DeleteAlldata()
                                break
                            }
                            // The entry is consumed and the index saved before it is checked, so
                            // skipped entries are never revisited.
                            val jsonObject = jsonArray.getJSONObject(currentDailyverseIndex)
                            currentDailyverseIndex++
                            utils.sharedHelper.putInt(mainActivity, utils.currentDailyVerseIndexValue, currentDailyverseIndex)
                            // Entries with a range such as "2-3" in book, chapter or verse are
                            // skipped, since toInt below needs a single number.
                            if (!jsonObject.getString("Book_Id").contains("-") && !jsonObject.getString("Chapter").contains("-") && !jsonObject.getString("Verse").contains("-")) {
                                // dailyVerse.json numbers from 1; the view-model lookups take
                                // 0-based numbers.
                                val BookNUM = jsonObject.getString("Book_Id").toInt()-1
                                val ChapterNUM = if (utils.APPTYPE == 1) jsonObject.getString("Chapter").toInt()-1 else 0
                                val VerseNUM = jsonObject.getString("Verse").toInt()-1
                                // When checker returns true, the entry is consumed and nothing is
                                // inserted.
                                val alreadyStored = viewmodel.checker(BookNUM, ChapterNUM, VerseNUM.toString())
                                if(!alreadyStored) {
                                    // With APPTHEME 6 the New Testament check is used, otherwise
                                    // checkverse. A false result sends the while loop on to the
                                    // next entry.
                                    val hasText =
                                        if (utils.APPTHEME == 6) verseviewModel.checkversefornewtestament(
                                                jsonObject.getString("Book_Id").toInt()-1,
                                                if (utils.APPTYPE == 1) jsonObject.getString("Chapter").toInt()-1 else 0,
                                                jsonObject.getString("Verse").toInt()-1
                                            ) else verseviewModel.checkverse(
                                                jsonObject.getString("Book_Id").toInt()-1,
                                                if (utils.APPTYPE == 1) jsonObject.getString("Chapter").toInt()-1 else 0,
                                                jsonObject.getString("Verse").toInt()-1
                                            )
                                    if (hasText) {
                                        // The date is moved forward by count, the time captured,
                                        // then moved back, so the calendar stays on row 0's day.
                                        // The hour, minute and second are set after the capture,
                                        // so the first new row keeps row 0's time of day and later
                                        // rows get 01:00:00.
                                        val currentTime = calendar.get(Calendar.DATE)
                                        count++
                                        calendar.set(Calendar.DATE, currentTime + count)
                                        val timeInMillis = calendar.timeInMillis
                                        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - count)
                                        calendar.set(Calendar.HOUR_OF_DAY, 1)
                                        calendar.set(Calendar.MINUTE, 0)
                                        calendar.set(Calendar.SECOND, 0)
                                        viewmodel.insertdata(
                                            VerseDisplay(
                                                0,
                                                jsonObject.getString("Category_Name"),
                                                jsonObject.getInt("Category_Id"),
                                                jsonObject.getString("Book"),
                                                jsonObject.getInt("Book_Id"),
                                                if (utils.APPTYPE == 1) jsonObject.getInt("Chapter") else 0,
                                                jsonObject.getString("Verse"),
                                                timeInMillis
                                            )
                                        )
                                        // Ends the search for this slot; the for loop goes on to
                                        // the next insert.
                                        isSearching = false
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // Book indices sampled at random: 114 values, 0 through 113.
                    val range = 0..113
                    var jsonIndex = 0
                    var days = 0
                    // One pass per day of gap. Each pass drops a row with deleteLast and then
                    // refills.
                    for (i in 0 until daydiff) {
                        viewmodel.deleteLast()
                        // Refills the table to 10 rows after each deleteLast. jsonIndex only
                        // bounds the attempts: the loop stops once it reaches the size of
                        // allVerses, and getJSONObject throws past the end of dailyVerse.json,
                        // which the catch below absorbs, ending the whole top-up.
                        while (viewmodel.getdata().size < 10) {
                            jsonArray.getJSONObject(jsonIndex++)
                            val bookNum = range.random()
                            // random() throws NoSuchElementException on an empty verse list; the
                            // catch below absorbs it and ends the top-up.
                            val versenum = verseviewModel.versebybook(bookNum, 0).random().verse_num
                            if (allVerses.size <= jsonIndex) {
                                break
                            }
                            // Only verses that have text and are not reported by checker are
                            // inserted.
                            if (verseviewModel.checkverse(bookNum, 0, versenum) && !viewmodel.checker(bookNum, 0, versenum.toString())) {
                                val calendar = Calendar.getInstance()
                                // days is shared across all passes, so successive inserts are
                                // dated today, yesterday, two days back, and so on, at 01:00:00.
                                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days)
                                days++
                                calendar.set(Calendar.HOUR_OF_DAY, 1)
                                calendar.set(Calendar.MINUTE, 0)
                                calendar.set(Calendar.SECOND, 0)
                                val timeInMillis = calendar.timeInMillis
                                viewmodel.insertdata(VerseDisplay(0, "", 0, bibleviewmodel.getBookname(bookNum), bookNum, 0, "$versenum", timeInMillis))
                            }
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        } else {

            // Reached when the table is empty or row 0 is more than 8 days away. A stale table is
            // cleared first.
            if (!viewmodel.getdata().isNullOrEmpty() && daysdifference > 8) {
                viewmodel.DeleteAlldata()
            }
            try {
                if (utils.APPTYPE == 1) {

                    currentDailyverseIndex = utils.sharedHelper.getInt(mainActivity, utils.currentDailyVerseIndexValue)
                    var days = 1
                    var pastDays = 0
                    var j = 0
                    // When the gap is over 8 the loop stops after 8 inserted verses; otherwise it
                    // stops once the table holds more than 15 rows. An empty table has a gap of
                    // thousands of days, so it gets 8 rows.
                    while (if (daysdifference > 8) j < 8 else viewmodel.getdata().size <= 15) {
                        // The entry is read, and the index advanced and saved, before the
                        // end-of-list check below.
                        val jsonObject = jsonArray.getJSONObject(currentDailyverseIndex)
                        currentDailyverseIndex++
                        utils.sharedHelper.putInt(mainActivity, utils.currentDailyVerseIndexValue, currentDailyverseIndex)

                        // Five entries short of the end, the saved index goes back to 0 and the
                        // loop ends. The entry just read is not inserted, and rows already
                        // inserted stay.
                        if (jsonArray.length() - 5 <= currentDailyverseIndex) {
                            utils.sharedHelper.putInt(mainActivity, utils.currentDailyVerseIndexValue, 0)
                            break
                        } else {
                            if (!jsonObject.getString("Book_Id").contains("-") && !jsonObject.getString("Chapter").contains("-") && !jsonObject.getString("Verse").contains("-")) {


                                val hasText =
                                    if (utils.APPTHEME == 6) verseviewModel.checkversefornewtestament(
                                            jsonObject.getString("Book_Id").toInt()-1,
                                            if (utils.APPTYPE == 1) jsonObject.getString("Chapter").toInt()-1 else 0,
                                            jsonObject.getString("Verse").toInt()-1
                                        ) else verseviewModel.checkverse(
                                            jsonObject.getString("Book_Id").toInt()-1,
                                            if (utils.APPTYPE == 1) jsonObject.getString("Chapter").toInt()-1 else 0,
                                            jsonObject.getString("Verse").toInt()-1
                                        )
                                if (hasText) {
                                    // While the table holds 10 or fewer rows, each insert is dated
                                    // one day further back at 01:00:00. Eight inserts into a
                                    // cleared table see sizes 0 to 7, so they are dated today back
                                    // to seven days ago.
                                    val calendar: Calendar = if (viewmodel.getdata().size <= 10) {
                                        val calendar = Calendar.getInstance()
                                        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - pastDays)
                                        calendar.set(Calendar.HOUR_OF_DAY, 1)
                                        calendar.set(Calendar.MINUTE, 0)
                                        calendar.set(Calendar.SECOND, 0)
                                        pastDays++
                                        calendar

                                    } else {
                                        if (j == 0 && daysdifference > 8) {
                                            val calendar = Calendar.getInstance()
                                            // Sets the date to itself, so this row keeps the
                                            // current moment.
                                            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE))

                                            calendar
                                        } else {
                                            val calendar = Calendar.getInstance()
                                            // Later rows go forward from today by 1, 2 and so on,
                                            // keeping the current time of day.
                                            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days)
                                            days++

                                            calendar
                                        }
                                    }

                                    viewmodel.insertdata(
                                        VerseDisplay(
                                            0,
                                            jsonObject.getString("Category_Name"),
                                            jsonObject.getInt("Category_Id"),
                                            jsonObject.getString("Book"),
                                            jsonObject.getInt("Book_Id"),
                                            if (utils.APPTYPE == 1) jsonObject.getInt("Chapter") else 0,
                                            jsonObject.getString("Verse"),
                                            calendar.timeInMillis
                                        )
                                    )
                                    // j counts inserted rows only; skipped entries do not count
                                    // toward the 8.
                                    j++
                                }
                            }
                        }

                    }

                } else {
                    // Up to ten random picks, one per slot i. Slot i is dated i days before today
                    // at 01:00:00.
                    val range = 0..113
                    for (i in 0..9) {
                        val bookNum = range.random()
                        val verse = verseviewModel.versebybook(bookNum, 0)
                        val versenum = verse.random().verse_num

                        // If displayAllverseList returned nothing, the loop stops with nothing
                        // inserted.
                        if (allVerses.size > 0) {
                            val hasText = verseviewModel.checkverse(bookNum, 0, versenum)
                            if (!hasText) {
                                // A verse without content leaves this slot unfilled.
                                continue
                            } else {
                                val calendar = Calendar.getInstance()
                                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - i)
                                calendar.set(Calendar.HOUR_OF_DAY, 1)
                                calendar.set(Calendar.MINUTE, 0)
                                calendar.set(Calendar.SECOND, 0)
                                val timeInMillis = calendar.timeInMillis
                                viewmodel.insertdata(VerseDisplay(0, "", 0, bibleviewmodel.getBookname(bookNum), bookNum, 0, "$versenum", timeInMillis))
                            }
                        } else {
                            break
                        }
                    }

                }

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
    // Both lines run on every path: when the flag is 1, and after a branch has thrown and been
    // caught.
    chapterTitlename(mainActivity)
    versecontentLoadfinished()
}

/**
 * Runs dbLoadCheck on the calling thread. Its failures are caught here and not rethrown.
 */
fun dataConnectionCheck(mainActivity: MainActivity, dbLoadCheck: ()-> Unit
) {
    try {
        dbLoadCheck()
    }catch (e: Exception){
        // stackTraceToString includes the "Caused by" chain, so a wrapped error with this message
        // also matches. If firebaseEvent throws its declared IOException, that exception leaves
        // this catch, and neither the toast nor the wipe happens.
        if (e.stackTraceToString().contains("file is not a database")){
            // Reports what the install holds (assets, device) before the data is cleared.
            firebaseEvent(mainActivity)
            // Posted to the UI thread so the toast can be shown when dbLoadCheck runs on a
            // background thread.
            mainActivity.runOnUiThread {
                Toast.makeText(mainActivity, "Something went wrong, please reopen the ${mainActivity.resources.getString(
                    R.string.app_name)} app", Toast.LENGTH_LONG).show()
            }
            e.printStackTrace()
            // clearApplicationUserData erases the app's own stored data, including its database
            // files.
            val am = mainActivity.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.clearApplicationUserData() // note: it has a return value!
        }else{
            e.printStackTrace()
        }
    }
}

/**
 * Parses ChapterTitle.json with Gson into GroupModel entries. On failure the list stays empty, so
 * the next call tries again.
 */
fun chapterTitlename(mainActivity: MainActivity) {
    // Loaded once per process: a later start (a new MainActivity) keeps the list as it is.
    if (chapterTitlename.isNotEmpty()) return
    try {
        val jsonString= readJsonFromAssets(mainActivity, "JSON/ChapterTitle.json")
        val gson = GsonBuilder().create()
        val chapterTitles: List<GroupModel> =
            gson.fromJson(jsonString, Array<GroupModel>::class.java).toList()
        chapterTitlename.addAll(chapterTitles)
    }catch (e: Exception){
        e.printStackTrace()
    }

}



/**
 * Returns date2 minus date1 in whole days, truncated toward zero. With date1 the 5th and date2 the
 * 9th of one month, 345600000 ms gives 4; swapped, it gives -4. The caller takes the absolute
 * value.
 */
fun getCountOfDays(date1: String?, date2: String?, pattern: String?): Long {
    val dateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)

    var createdConvertedDate: Date? = null
    var expireCovertedDate: Date? = null

    try {
        // A null argument or an unparsable string is caught here, leaving the date null, so the !!
        // below throws NullPointerException.
        createdConvertedDate = dateFormat.parse(date1!!)
        expireCovertedDate = dateFormat.parse(date2!!)

    } catch (e: Exception) {
        e.printStackTrace()
    }

    val different = expireCovertedDate!!.time - createdConvertedDate!!.time
    // Divides by 86,400,000, the milliseconds in a day.
    return different / (24 * 60 * 60 * 1000)
}

/**
 * Collects what the install holds and what the device reports, then logs it as one analytics
 * event. AssetManager.list can throw IOException, which reaches the caller.
 */
@Throws(IOException::class)
fun firebaseEvent(mainActivity: MainActivity){
    val assetsManger: AssetManager = mainActivity.assets
    val assetpathlist = assetsManger.list("")
    val assetpathfileList= assetpathlist?.joinToString(",") ?: ""
    // Null when the listing of "database" is null; that case is written as "false" below.
    val databasefileList=assetsManger.list("database")?.contains("bible.db")
    val bundle = Bundle()

    bundle.putString("APPNAME", mainActivity.getString(R.string.app_name))
    bundle.putString("PACKAGENAME", "com.velrovan.nivstudybibleandcommentary")
    bundle.putString("ASSETPATHFILELIST", assetpathfileList)
    bundle.putString("DEVICEID", utils.GetDevice_UDID(mainActivity) ?: "")
    bundle.putString("TIMSTAMP", System.currentTimeMillis().toString())
    bundle.putString("DATABASE_ISAVILABLE", databasefileList?.toString() ?: "false")
    bundle.putString("DEVICE_OS_VERSION", Build.VERSION.RELEASE.toString())
    bundle.putString("DEVICEMODEL", Build.MODEL)
    bundle.putString("DEVICE_RAM_SIZE", utils.getDeviceRamSize(mainActivity).toString())
    FirebaseAnalytics.getInstance(mainActivity).logEvent("bible_basic_crash", bundle)

}


/**
 * Loads the topics once per process. The loader flag is true while parsing and filtering run.
 */
fun searchByTopicLogic(mainActivity: MainActivity, searcgbytopicLoader: MutableState<Boolean>,  scope: CoroutineScope){

    scope.launch{

        // Once the list is loaded, later calls return without showing the loader.
        if(searchByTopicdata.isNotEmpty()){
            return@launch
        }
        withContext(Dispatchers.Main){
            searcgbytopicLoader.value = true
        }
        try {
           // Parsing the asset and scanning collectionofverse run on the IO dispatcher.
           withContext(Dispatchers.IO) {
               val jsonString= readJsonFromAssets(mainActivity, "JSON/dailyVerse.json")
               val gson = GsonBuilder().create()
               val allTopics: List<searchbyTopic> =
                   gson.fromJson(jsonString, Array<searchbyTopic>::class.java).toList()

               val searchbyTopics = arrayListOf<searchbyTopic>()
               for(data in allTopics){
                   // Keeps only topics whose verse exists in collectionofverse with non-empty
                   // content, using a linear scan per topic. The JSON numbers are 1-based, the
                   // table's 0-based; a range verse ("2-3") matches none and is left out.
                   val findverse = collectionofverse.find { findverse -> findverse.book_num == data.Book_Id - 1 && findverse.chapter_num == data.Chapter - 1 && findverse.verse_num == data.Verse.toIntOrNull()?.minus(1) }
                   if(findverse != null && ! findverse.content.isNullOrEmpty()){
                       searchbyTopics.add(data)
                   }
               }
               // The list is updated and the loader cleared together on Main, so the topics appear
               // as the loader goes away.
               withContext(Dispatchers.Main){
                   searchByTopicdata.addAll(searchbyTopics)
                   searcgbytopicLoader.value=false
               }
            }

        }catch (e: Exception){
            // On failure the loader is cleared and the list stays empty, so a later call retries.
            // This runs on the dispatcher the scope launches with.
            searcgbytopicLoader.value=false
            e.printStackTrace()
        }
    }
}

/**
 * Placeholder matching the two layouts of searchByTopic: a progress bar in theme 8, otherwise the
 * same 130dp two-row grid filled with 15 shimmer cells.
 */
@Composable
fun searchByTopicShimmerLoader( mainActivity: MainActivity) {

    if(utils.APPTHEME == 8){

        LinearProgressIndicator(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))),
            backgroundColor = Color.White
        )

    }else{
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2), modifier = Modifier.height(130.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(15) {
                searchByTopicItemShimmer()
            }

        }
    }


}

/**
 * Shows one chip per Category_Id; distinctBy keeps the first entry of each. Both layouts handle a
 * click the same way: set the selected topic details, set searchByTopicCategoryId, and set
 * booknum_for_search to -1.
 */
@OptIn(ExperimentalLayoutApi::class) @Composable
fun searchByTopic(mainActivity: MainActivity){

    val  isDarkTheme =utils.sharedHelper.getBoolean(
        mainActivity,
        utils.dark
    )
    val topics: List<searchbyTopic> =
        searchByTopicdata.distinctBy { it.Category_Id }


    if(utils.APPTHEME == 8){

        // With no topics loaded, theme 8 draws nothing.
        if(topics.isNotEmpty()){

             val theme =   utils.sharedHelper.getString(mainActivity, utils.theme)
             val color = Color(android.graphics.Color.parseColor( theme))

            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                for (data in topics){

                    Box(modifier = Modifier
                        .padding(5.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .shadow(elevation = 0.dp)
                        .border(1.dp, if (isDarkTheme) Color.White else color, RoundedCornerShape(10.dp))
                        .clickable {
                            // Theme 8 passes the saved theme colour string; the grid passes the
                            // palette colour of the tile.
                            setSelectedTopciDetails(
                                selectTopic(
                                    data.Category_Name,
                                    theme
                                )
                            )
                            searchByTopicCategoryId.value = data.Category_Id
                            booknum_for_search = -1

                        }
                        ,contentAlignment = Alignment.TopStart )
                    {
                        // Hyphens in category names are shown as spaces.
                        Text(
                            text = data.Category_Name.replace("-", " "),
                            modifier = Modifier
                                .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 5.dp),
                            color = if (isDarkTheme) Color.White else Color.Black,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            )

                        )
                    }
                }
            }
        }


    }else{
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2), modifier = Modifier.height(130.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            itemsIndexed(topics) { index, topic ->

                val colorIndex =
                    index % utils.color_popup_highlight.size
                val color = utils.color_popup_highlight[colorIndex]
                TopicItem(
                    searchbyTopic = topic,
                    color
                )


            }
        }
    }


}

/**
 * Draws a 150x45 tile with a gradient from the given hex colour to the same colour at 90% opacity.
 * A tap selects the topic the same way the chips in searchByTopic do.
 */
@Composable
fun TopicItem(searchbyTopic: searchbyTopic, color: String){

    Box(
        modifier = Modifier
            .clickable {
                setSelectedTopciDetails(
                    selectTopic(
                        searchbyTopic.Category_Name,
                        color
                    )
                )
                searchByTopicCategoryId.value = searchbyTopic.Category_Id
                booknum_for_search = -1
            }
            .height(45.dp)
            .width(150.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(android.graphics.Color.parseColor(color)),
                        Color(android.graphics.Color.parseColor(color)).copy(0.9f)
                    )
                )

            )
            .padding(10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = searchbyTopic.Category_Name.replace("-", " "),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 5.dp),
            color = Color.White,
            fontWeight = FontWeight(1000),
            fontFamily = FontFamily(
                Font(R.font.regular)
            )
        )
    }
}
