package com.velrovan.nivstudybibleandcommentary.view.readingplans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.CustomShare
import com.velrovan.nivstudybibleandcommentary.view.bitmaptest
import com.velrovan.nivstudybibleandcommentary.view.contenttest
import java.util.Calendar

// Shared state of the reading plan description screen.

var content by mutableStateOf("")
/**
 * Unlike content, this holds the state object itself, so callers read and write it through value.
 */
var openalert= mutableStateOf(false)
var versenum=""
/**
 * Both timestamps hold the epoch millis from when these top-level values were first initialised,
 * not from when the screen opens.
 */
var update_timepstamp=Calendar.getInstance().timeInMillis
var reminderTimeStamp=Calendar.getInstance().timeInMillis
/**
 * Reading this before anything assigns it throws UninitializedPropertyAccessException.
 */
lateinit var getplandayactivity_details_obj: List<planday_activity>
var onetimevalueassignforday=0
var versereaderindex=0
var relatedplanonetime=0
var chapternum=0
var booknum=0
var currentday=0
var ApiOneTimeRun=0

/**
 * These lists are top-level, so their entries outlive a single visit to the screen.
 */
var relatedplanslist:ArrayList<String> =ArrayList()
var relatedplansapi:ArrayList<Data> =ArrayList()

var hourvalue= mutableStateOf(0)
var minitesvalue= mutableStateOf(0)

var notificationdesign= mutableStateOf(false)

var beforestartplanpopup= mutableStateOf(false)

// Hosts the description UI inside the share view.
@Composable
fun readingplandesc(mainActivity: MainActivity, navController: NavHostController) {

    CustomShare(bitmap = bitmaptest,
        content = contenttest,
        function = {
            readingplandescUI(mainActivity, navController)
        },
        mainActivity = mainActivity)

}
