/*
 * Routes to at most one target per call. Plan extras take precedence, and the verse extras are
 * only read when there is no planid. The clear callbacks remove extras by key, and the alarm and
 * quiz keys are cleared on every call, whether or not anything was routed.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.navigation.navigateToHomeScreen
import com.velrovan.nivstudybibleandcommentary.view.readingplans.openPlan
import com.velrovan.nivstudybibleandcommentary.viewModel.BibleViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Opens the screen that the launch extras name (a plan of a reminder, or the verse of a
 * notification, numbers 0-based), then removes those extras so a relaunch does not route again.
 * Without such extras the app stays on the reader.
 */
fun navigationFunction(
    mainActivity: MainActivity,
    navController: NavHostController,
    extras: Bundle,
    clearPlanExtras: (String, String, String, String, String, String, String, String, String, String, String) -> Unit,
    clearVerseExtras: (String, String, String) -> Unit,
    clearAlarmExtra: (String) -> Unit,
    clearQuizExtras: (String, String) -> Unit,
) {
    // A planid makes this a plan launch; any other plan key that is missing is passed as an empty
    // string.
    if (extras.getString("planid") != null) {
        fun extra(key: String) = extras.getString(key) ?: ""
        // The ten plan fields go to openPlan by position, and all are strings, so a swapped pair
        // would compile without error.
        openPlan(extra("planid"), extra("planName"), extra("planDaysCount"), extra("planDescription"), extra("planPublisherName"),
            extra("planPublisherDetails"), extra("planPublisherSiteLin"), extra("planImage"), extra("categoryId"), extra("categoryTitle"))
        navController.navigate(Screen.readingplanDescScreen.route)
        // Also clears planday, which this branch never reads, for eleven keys in all.
        clearPlanExtras(
            "planImage", "planDescription", "planName", "planDaysCount", "planPublisherSiteLin",
            "planPublisherDetails", "planPublisherName", "planid", "categoryId", "categoryTitle", "planday"
        )
    } else if (extras.getString("booknum") != null) {
        // booknum arrives as a string; toInt() throws NumberFormatException unless it is a plain
        // integer.
        val booknum = extras.getString("booknum")!!
        // ViewModelProvider on the activity returns the activity-scoped BibleViewModel, the same
        // instance other screens on this activity get.
        val bookname = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(booknum.toInt())
        // A missing chapter or verse defaults to "0", the first in the 0-based numbering; for
        // example, booknum "42" alone opens chapter 0, verse 0 of book 42.
        navigateToHomeScreen(navController, booknum, extras.getString("chapternum") ?: "0", bookname, extras.getString("versenum") ?: "0")
        clearVerseExtras("booknum", "chapternum", "versenum")
    }
    clearAlarmExtra("alarmIsTrigger")
    clearQuizExtras("quiz_id", "quizcatname")
}
