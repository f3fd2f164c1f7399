/*
 * Shows one reading plan: a header, a row of day buttons, the description with publisher, site
 * link and related plans on day 0, a day's readings with read checkboxes on other days, and a
 * start/end button. The plan comes from file-level variables that openPlan fills, and flags that
 * openPlan clears decide when readingplandescUI downloads the plan's days (fetchPlanDays,
 * planDaysRequest and its listeners), requests related plans and counts a hit. Plan state and
 * reminders go through activity-scoped view models, and setAlarm and removeAlarm pair alarms by
 * reminder id. Tapping a reading copies its book, chapter and verse into shared variables, then
 * opens the reader.
 */
package com.velrovan.nivstudybibleandcommentary.view.readingplans

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlarmManager.RTC_WAKEUP
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color.parseColor
import android.os.Build
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.android.volley.Request
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.Utils.Development
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.navigation.navigateToHomeScreen
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import com.velrovan.nivstudybibleandcommentary.readingplan_reminder.ReminderAlarmReceiver
import com.velrovan.nivstudybibleandcommentary.readingplanOneDayCompleted
import com.velrovan.nivstudybibleandcommentary.ui.theme.retryButtonColor
import com.velrovan.nivstudybibleandcommentary.ui.theme.shadow
import com.velrovan.nivstudybibleandcommentary.view.CustomShare
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.isTabDevice
import com.velrovan.nivstudybibleandcommentary.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.nivstudybibleandcommentary.view.bitmaptest
import com.velrovan.nivstudybibleandcommentary.view.checkForInternet
import com.velrovan.nivstudybibleandcommentary.view.contenttest
import com.velrovan.nivstudybibleandcommentary.view.customProgressBar
import com.velrovan.nivstudybibleandcommentary.view.customShare
import com.velrovan.nivstudybibleandcommentary.view.home.SimpleAlertDialogForNotificationPermissition
import com.velrovan.nivstudybibleandcommentary.view.home.adchanger
import com.velrovan.nivstudybibleandcommentary.view.home.chapernum
import com.velrovan.nivstudybibleandcommentary.view.home.dayTaskIncreament
import com.velrovan.nivstudybibleandcommentary.view.home.indexvalue
import com.velrovan.nivstudybibleandcommentary.view.home.markusReadRefreshStop
import com.velrovan.nivstudybibleandcommentary.view.home.plancompleted_all
import com.velrovan.nivstudybibleandcommentary.view.onboardingLoader
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.dark
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.sharedHelper
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.theme
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.readingplancategory_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.BibleViewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.popupimageEntity_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readplan_planDetails_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shared state of the reading plan description screen.

var content by mutableStateOf("")
/**
 * openalert is handed to alertdialogue at the end of readingplandescUI together with content. A
 * reading tap made before the plan starts also puts the start_the_plan_to_read message into
 * content before it raises beforestartplanpopup, so the same text can appear in either dialog.
 */
var openalert= mutableStateOf(false)
/**
 * Holds the first verse of the last tapped reading. For a range such as "16-21" it holds "16", and
 * it holds "-1" when the reading has no verse value. It is later turned into the zero-based verse
 * argument passed to navigateToHomeScreen.
 */
var versenum=""
/**
 * Both timestamps hold the epoch millis from when these top-level values were first initialised,
 * not from when the screen opens. reminderTimeStamp is overwritten for every scheduled day, so
 * after a scheduling run it holds the last day's time.
 */
var update_timepstamp=Calendar.getInstance().timeInMillis
var reminderTimeStamp=Calendar.getInstance().timeInMillis
/**
 * Holds all activities of the current plan across every day, reassigned from the view model on
 * each composition of readingplandescUI. The position of a tapped reading in this list becomes
 * versereaderindex and indexvalue. Being lateinit, it throws if read before the screen has
 * composed once.
 */
lateinit var getplandayactivity_details_obj: List<planday_activity>
/**
 * These file-level flags outlive recomposition and navigation away from this screen.
 * ApiOneTimeRun, onetimevalueassignforday and relatedplanonetime gate work that must run once
 * rather than on every recomposition; openPlan clears them for each plan opened.
 */
var onetimevalueassignforday=0
/**
 * These values are set from a tapped reading: versereaderindex is its index in
 * getplandayactivity_details_obj, and booknum and chapternum are its zero-based book and chapter
 * (0 when the stored value is not digits). currentday is also filled once per plan from
 * findLastWorkingPlan, and the system back handler resets it to 0.
 */
var versereaderindex=0
var relatedplanonetime=0
var chapternum=0
var booknum=0
var currentday=0
var ApiOneTimeRun=0

/**
 * Handed to readingplanDetailsbyPlanId on every composition of readingplandescUI. Nothing in this
 * file adds entries to it.
 */
var relatedplanslist:ArrayList<String> =ArrayList()
/**
 * Serves as the starting value of the related-plans state in readingplandescUI, so that state and
 * this list begin as one object. relatedplansApi clears both before each request and replaces the
 * state's value with a new list when the request succeeds.
 */
var relatedplansapi:ArrayList<Data> =ArrayList()

/**
 * Initial hour and minute of the reminder time picker. This file only reads them, so the picker
 * opens at whatever they hold, 0:00 unless something else has set them.
 */
var hourvalue= mutableStateOf(0)
var minitesvalue= mutableStateOf(0)

var notificationdesign= mutableStateOf(false)

/**
 * Shows the dialog that asks the user to start the plan before opening a reading. Because it lives
 * at file level, it keeps its value across navigation. The dialog's dismiss request does nothing,
 * so only its close button clears the flag.
 */
var beforestartplanpopup= mutableStateOf(false)

/** The plan that the screen shows, set by whatever opens it (openPlan). plandayCount is digits. */
var planId = ""
var planName = ""
var plandayCount = ""
var planDesc = ""
var planPublisherName = ""
var planPublisherDetails = ""
var planSiteLink = ""
var planImage = ""
var categoryId = ""
var category_name = ""

/** Makes this the plan that the screen shows, to be loaded afresh (its days, related plans, day). */
fun openPlan(id: String, name: String, dayCount: String, desc: String, publisherName: String, publisherDetails: String,
             siteLink: String, image: String, category: String, categoryName: String) {
    planId = id; planName = name; plandayCount = dayCount; planDesc = desc; planPublisherName = publisherName
    planPublisherDetails = publisherDetails; planSiteLink = siteLink; planImage = image; categoryId = category
    category_name = categoryName
    // Clearing these three has several effects on the next composition of readingplandescUI: it
    // looks up the current day again, requests related plans and counts a hit. It also downloads
    // the plan's days if the plan is not in the active list and the device is online.
    ApiOneTimeRun = 0; onetimevalueassignforday = 0; relatedplanonetime = 0
}

/** openPlan for a plan of the plan lists (and related plans). */
fun openPlan(plan: Data) = openPlan(plan.Plan_Id, plan.Plan_Name, plan.Number_Of_Days, plan.Plan_Description,
    plan.Publisher_Name, plan.Publisher_Details, plan.Publisher_Site_Link, plan.Plan_Image, plan.Category_Id, plan.Category_Name)

// Hosts the description UI inside the share view.
@Composable
fun readingplandesc(mainActivity: MainActivity, navController: NavHostController) {

    // CustomShare receives the whole description screen as its screenshot content, together with
    // bitmaptest and contenttest. The share button in readingplandescUI sets those two values
    // before it opens the share view.
    CustomShare(bitmap = bitmaptest,
        content = contenttest,
        screenshot = {
            readingplandescUI(mainActivity, navController)
        },
        mainActivity = mainActivity)

}


/**
 * Builds the screen from the file-level plan values on every composition. It first runs the
 * once-per-plan lookups and requests, then lays out the header, the day row and the body for the
 * selected day, with a bottom bar drawn over them. Dialogs, the reminder panel and the web view
 * come after the main Box, so they are drawn above it. Most reads go to view models directly
 * during composition, so they repeat on each recomposition.
 */
@Composable
fun readingplandescUI(mainActivity: MainActivity, navController: NavHostController) {
    // Holds the visibility of the site-link web view. ClickableText toggles its target state,
    // while the web view's close button and the back handler set it to false.
    val webviewanimation = remember {
        MutableTransitionState(false).apply { targetState = false }
    }
    val verseview = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    // Holds the web view's load progress, from 0 to 100. The progress bar shows until the value
    // reaches 100, and a link tap resets it to 0.
    val progressbar = remember { mutableStateOf(0) }
    // Accent colour for the selected day, checked boxes, dialog icons and the web view bar. In
    // dark mode it is black; otherwise it is the stored theme colour string; with no stored theme
    // it is a fixed default. parseColor throws on a stored string it cannot read.
    val statuebarColor =
        if (sharedHelper.getBoolean(mainActivity, dark)) {
            parseColor("#000000")
        } else if (!sharedHelper.getString(mainActivity, theme).isNullOrEmpty()) {
            parseColor(sharedHelper.getString(mainActivity, theme))
        } else {
            parseColor("#3e54af")
        }
    // Only passed to readingplanOneDayCompleted inside the plan-completed dialog.
    val popupimageviewmodel = ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]
    // Set when the notification icon is tapped while notifications are disabled.
    // SimpleAlertDialogForNotificationPermissition reads it.
    val notificationpermisstionopen = remember {
        mutableStateOf(false)
    }
    // Opens the reminder panel. Its close button clears it, and so does the time picker's callback
    // once the reminders are written.
    val alarmpopup = remember {
        mutableStateOf(false)
    }
    // Each ViewModelProvider lookup with mainActivity as owner returns the same activity-scoped
    // instance on every composition. State therefore outlives recomposition and is shared with
    // fetchPlanDays, which looks up its view models the same way.
    var readingplan_viewmodel = ViewModelProvider(mainActivity)[readingplanactivity_viewmodel::class.java]
    val readingplan_reminderviewmodel = ViewModelProvider(mainActivity)[readingplan_reminder_viewmodel::class.java]
    val readingplans_daysdetails_and_status_viewmodel= ViewModelProvider(mainActivity)[readingplans_daysdetails_and_status_viewmodel::class.java]
    val readingplans_planDetails_viewmodel= ViewModelProvider(mainActivity)[readplan_planDetails_viewmodel::class.java]

    // Runs on every composition of this screen, not only once.
    readingplans_daysdetails_and_status_viewmodel.getActiviePlanDetails()

    // The dialog is built anew on each composition and shown only from the reminder panel's time
    // card. Its callback writes one reminder per plan day. When none exist for this plan it
    // creates new rows; otherwise it reuses the stored ids, so setAlarm replaces each day's alarm
    // in place. Nothing is scheduled when plandayCount is empty or not digits.
    val timePickerDialog = TimePickerDialog(
        mainActivity,
        { _, hour, minute ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)

            if (!readingplan_reminderviewmodel.checkiftheplanidisThere(planId)
                && !plandayCount.isNullOrEmpty() && TextUtils.isDigitsOnly(plandayCount)
                ) {
                val dayCount = plandayCount.toInt()
                // one reminder per plan day, all at the picked time
                for (i in 0..<dayCount) {
                    // Day i fires i days after today at the picked hour and minute, while seconds
                    // and milliseconds keep the current clock's values. For example, with
                    // plandayCount "3" and 07:30 picked, the reminders fall on today at 07:30,
                    // tomorrow at 07:30 and the day after at 07:30.
                    val calendar = Calendar.getInstance()
                    if(i>0) {
                        calendar.add(Calendar.DAY_OF_MONTH, i)
                    }
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    // Overwrites the file-level reminderTimeStamp, which is then passed to
                    // setAlarm as the trigger time. The entity below stores the same instant.
                    reminderTimeStamp = calendar.timeInMillis

                    val dayId = ((Date().time / 1000) - reminderTimeStamp).toInt()
                    // The day index i is stored as a string, so the first day is "0", and the read
                    // flag starts as false. The whole entity is handed to setAlarm, which puts it
                    // into the alarm's broadcast intent.
                    val reminder_obj = readingplan_reminder_Entity(
                        dayId,
                        planId,
                        planName,
                        planDesc,
                        i.toString(),
                        plandayCount,
                        calendar.timeInMillis,
                        false,
                        categoryId,
                        category_name,
                        plandayCount,
                        planImage,
                        planPublisherDetails,
                        planPublisherName,
                        planSiteLink
                    )
                    readingplan_reminderviewmodel.insertreadingplanreminderEntity(reminder_obj)
                    setAlarm(reminder_obj,mainActivity,reminderTimeStamp)
                }
            }else{
                // reuse the ids of the reminders already stored for this plan
                val editreminderlist = readingplan_reminderviewmodel.getidsfortheplans(planId)
                if (!plandayCount.isNullOrEmpty() && TextUtils.isDigitsOnly(plandayCount)) {
                    val dayCount = plandayCount.toInt()
                    for (i in 0..<dayCount) {
                        val calendar = Calendar.getInstance()
                        if(i>0) {
                            calendar.add(Calendar.DAY_OF_MONTH, i)
                        }
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        reminderTimeStamp = calendar.timeInMillis
                        val reminder_obj = readingplan_reminder_Entity(
                            editreminderlist[i],
                            planId,
                            planName,
                            planDesc,
                            i.toString(),
                            plandayCount,
                            calendar.timeInMillis,
                            false,
                            categoryId,
                            category_name,
                            plandayCount,
                            planImage,
                            planPublisherDetails,
                            planPublisherName,
                            planSiteLink
                        )
                        readingplan_reminderviewmodel.insertreadingplanreminderEntity(reminder_obj)
                        setAlarm(reminder_obj,mainActivity,reminderTimeStamp)
                    }
                }
            }
            // The panel closes only after a time has been set. Cancelling the picker does not call
            // this listener, so the panel stays open.
            alarmpopup.value = false
        },
        hourvalue.value, // initial hour
        minitesvalue.value, // initial minute
        false // is24HourView
    )

    // currentday is read from the stored plan state once per opened plan. Later compositions keep
    // that value until a reading tap, the back handler or openPlan changes it.
    if(onetimevalueassignforday == 0){
        currentday = readingplans_daysdetails_and_status_viewmodel.findLastWorkingPlan(planId)
        onetimevalueassignforday = 1
    }
    // Holds the selected day: 0 shows the description tab and 1 to plandayCount show that day's
    // readings. A started plan opens on currentday, or on day 1 when currentday is 0, and a plan
    // not yet started opens on the description. Because the value is remembered, this choice is
    // made only when the composition is first created.
    val day = remember {
        mutableStateOf(
            if(readingplans_daysdetails_and_status_viewmodel.checkIfThePlanIsAlreadyStarted(planId)){
                if(currentday == 0)
                    1
                else
                currentday
            }else
                0
        )
    }
    // Reads the readings of the selected day and the subset already marked. Both are queried again
    // on each recomposition, so changing day re-reads them. The marked list is later compared by
    // size with the day's readings to decide whether to move to the next day.
    val getplandayparticularactivityinlist= readingplan_viewmodel.getParticularPlanactivityandParticularday(planId,day.value)
    var checkstatusofthedayinlist= readingplans_daysdetails_and_status_viewmodel.checkifThedayAllActivitysAreMarked(planId,day.value.toString())
    readingplans_planDetails_viewmodel.readingplanDetailsbyPlanId(relatedplanslist)
    // Remembered with relatedplansapi as its first value. relatedplansApi's clear() therefore
    // empties what the screen shows, and a success assigns a new list that triggers recomposition.
    val relatedplan_getplandetails_obj = remember {
        mutableStateOf(relatedplansapi)
    }
    val bibleviewmodel = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    val lazyListStateNew = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Records whether the plan has been started. It drives the notification icon, the checkboxes,
    // the start/end button and whether tapping a reading navigates.
    val startplan = remember {
        mutableStateOf(readingplans_daysdetails_and_status_viewmodel.checkIfThePlanIsAlreadyStarted(planId))
    }
    // Checked once when this composition starts; after that, only the web view's retry button
    // checks again. A retry that finds a connection also lets the download block below run, if
    // ApiOneTimeRun is still 0.
    val internetcheck = remember {
        mutableStateOf(checkForInternet(mainActivity))
    }
    getplandayactivity_details_obj = readingplan_viewmodel.getplandayactivity_details(planId)
    // Shows the confirmation dialog for ending the plan. The bottom button raises it once the plan
    // has started.
    val endTestPopup = remember {
        mutableStateOf(false)
    }
    // Spinner state for the plan-days download. It is set before fetchPlanDays and cleared by that
    // request's success or error listener. The bottom button shows it, and it is also passed to
    // onboardingLoader.
    val circularprogress = remember {
        mutableStateOf(false)
    }
    // True while the related-plans request runs. relatedplansApi clears it on failure, on an empty
    // or unsuccessful answer, and on success.
    val relatedplanApicall = remember {
        mutableStateOf(false)
    }
    val individualcheckbox = remember {
        mutableStateOf(false)
    }
    // Plan days are downloaded only when this plan is not in the active list, the device is online
    // and ApiOneTimeRun is still 0. The progress state is handed to fetchPlanDays. Clearing
    // relatedplanonetime makes the related-plans request below run in the same pass.
    if(!readingplans_daysdetails_and_status_viewmodel.ifThePlanisInActive(planId)
        && ApiOneTimeRun == 0 && internetcheck.value) {
        circularprogress.value = true
        if (!plandayCount.isNullOrEmpty() && TextUtils.isDigitsOnly(plandayCount)) {
            fetchPlanDays(mainActivity, planId, plandayCount.toInt(), circularprogress, readingplan_viewmodel)
        }
        ApiOneTimeRun = 1
        relatedplanApicall.value = true
        relatedplanonetime = 0
    }
    // Related plans are requested (and the plan's hit counted) once, until relatedplanonetime is
    // cleared. relatedplanApicall is raised first so the related-plans section shows its spinner
    // while the request runs.
    if(relatedplanonetime == 0){
        relatedplanApicall.value = true
        relatedplansApi(mainActivity, planId, relatedplanApicall, relatedplan_getplandetails_obj)
        readingPlanCountHit(mainActivity, planId)
        relatedplanonetime = 1
    }
    // The root Box holds the scrolling content, with the bottom bar aligned to its bottom edge and
    // drawn over it. Each body ends in a blank card of the same height as that bar (100.dp on
    // tablets, 70.dp otherwise), so the last items can be scrolled above it.
    Box(
        Modifier
            .fillMaxSize()
            .background(
                if (sharedHelper.getBoolean(mainActivity, dark)) Color(
                    parseColor(
                        "#454545"
                    )
                ) else Color.White
            )
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .background(
                    if (sharedHelper.getBoolean(mainActivity, dark)) Color(
                        parseColor(
                            "#454545"
                        )
                    ) else Color.White
                )
                .align(Alignment.Center)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            // Header card, 350.dp tall on tablets and 260.dp otherwise. It holds the back button
            // and, once the plan is started, the reminder button.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isTabDevice(mainActivity)) 350.dp else 260.dp),
                shape = RectangleShape,
                backgroundColor = if (sharedHelper.getBoolean(mainActivity, dark)) Color(
                    parseColor(
                        "#454545"
                    )
                ) else Color.White,
                elevation = 10.dp
            ) {

                Box(modifier = Modifier
                    .fillMaxSize()
                    , content = {
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        shape = RectangleShape,
                        elevation = 10.dp
                    ) {
                    }
                    IconButton(onClick = { navController.popBackStack()},
                        modifier = Modifier
                            .padding(
                                if (isTabDevice(mainActivity)) 10.dp else 5.dp,
                                if (isTabDevice(mainActivity)) 10.dp else 5.dp,
                                0.dp,
                                0.dp
                            )
                            .align(Alignment.TopStart)
                    ) {
                        // This back button pops the back stack directly. Unlike the system back
                        // handler, it does not reset the one-time flags or currentday.
                        Icon(Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color.Black)
                    }
                    if (startplan.value){
                        // Reminders need notifications. When notifications are enabled, tapping
                        // opens the reminder panel; otherwise it raises the permission dialog
                        // instead.
                        IconButton(onClick = {
                            if (NotificationManagerCompat.from(mainActivity).areNotificationsEnabled()) {
                                alarmpopup.value = true
                            } else {
                                notificationpermisstionopen.value = true
                            }
                        },
                            modifier = Modifier
                                .padding(
                                    0.dp,
                                    if (isTabDevice(mainActivity)) 10.dp else 5.dp,
                                    if (isTabDevice(mainActivity)) 10.dp else 5.dp,
                                    0.dp
                                )
                                .align(Alignment.TopEnd)
                        ) {
                            // The icon is black while this plan has stored reminders and grey
                            // otherwise, checked again on each composition.
                            Icon(
                                Icons.Default.Notifications, contentDescription = "",
                                tint = if (readingplan_reminderviewmodel.checkiftheplanidisThere(planId)) Color.Black else Color.Gray
                            )
                        }

                    }

                })
            }
            Spacer(modifier =  Modifier
                .padding(9.dp)
                .background(
                    if (sharedHelper.getBoolean(mainActivity, dark)) Color(
                        parseColor(
                            "#454545"
                        )
                    ) else Color.White
                ))
            Text(modifier = Modifier
                .padding(14.dp, 0.dp, 14.dp, 0.dp),
                text = planName,
                fontSize = 17.nonScaledSp,
                fontWeight = FontWeight.Bold,
                color = if(sharedHelper.getBoolean(mainActivity, dark)){
                    Color.White
                }else{
                    Color.Black
                })

            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp)) {
                // Shows the plan length: plandayCount "30" gives "30 " followed by the daysplan
                // string.
                Text(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(8.dp, 0.dp, 0.dp, 0.dp),
                text = plandayCount +" "+ mainActivity.resources.getString(R.string.daysplan),
                fontSize = if (isTabDevice(mainActivity)) 19.nonScaledSp else 15.nonScaledSp,
                color = if(sharedHelper.getBoolean(mainActivity, dark)){
                    Color.White
                }else{
                    Color.Black
                })

                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = "",
                    fontSize = if (isTabDevice(mainActivity)) 19.nonScaledSp else 15.nonScaledSp,
                    fontWeight = FontWeight.Light,
                    color = if(sharedHelper.getBoolean(mainActivity, dark)){
                        Color.White
                    }else{
                        Color.Black
                    })

                // Fills the values that CustomShare reads: no bitmap, a text made of the plan name
                // and day count, and targetState true to open the share view. The back handler
                // closes the share view again.
                IconButton(onClick = {
                    val shareUrl = Development().getShareUrl() + "com.velrovan.nivstudybibleandcommentary"
                    val finalText: String = (
                            planName + " \n \n " +
                                    plandayCount + " " +
                                    mainActivity.resources.getString(R.string.daysplan) +
                                    " \n \n "
                            )
                    bitmaptest = null
                    contenttest = finalText
                    customShare.targetState = true
                    adView_CollapsibleBannerAds_CustomShare = null
                },modifier = Modifier.align(Alignment.CenterEnd)) {
                    Icon(Icons.Default.Share, contentDescription = "",tint = if(sharedHelper.getBoolean(mainActivity, dark)){
                        Color.White
                    }else{
                        Color.Black
                    })
                }
            }

            // Day selector. Item 0 is the info button for the description, and items 1 to N are
            // the day circles, so day d sits at item d. When plandayCount is empty or not digits,
            // only the info button is listed.
            LazyRow(
                  Modifier
                      .padding(start = 10.dp),
                  state = lazyListStateNew) {

                item {
                    IconButton(onClick = { day.value = 0 }) {
                        Icon(
                            Icons.Default.Info,
                            contentDescription = "",
                            tint = if (day.value == 0) Color.Black else Color.Gray
                        )
                    }
                }
                if (!plandayCount.isNullOrEmpty() && TextUtils.isDigitsOnly(plandayCount)) {
                    // index counts from 0 and each circle shows index + 1. The selected day's
                    // circle takes the accent colour; the others are light grey.
                    items(plandayCount.toInt()) { index ->
                        Box(
                            modifier = Modifier
                                .padding(5.dp)
                                .size(40.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(
                                    if (day.value == index + 1) Color(statuebarColor) else Color.LightGray
                                )
                                .clickable(
                                    enabled = true,
                                    onClick = {
                                        day.value = index + 1
                                        scope.launch {
                                            // Scrolls to item index, which is the circle before
                                            // the tapped one. For example, tapping day 3 (index 2)
                                            // scrolls to item 2, the circle of day 2.
                                            lazyListStateNew.animateScrollToItem(index)
                                        }
                                    }
                                )
                        ) {
                            Text(
                                text = (index + 1).toString(),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White
                            )
                        }
                    }
                }

            }
            Spacer(modifier = Modifier.padding(10.dp))
            // Day 0 shows the description, publisher and related plans; any other day shows that
            // day's readings.
            if (day.value == 0) {
                Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(17.dp, 0.dp, 17.dp, 0.dp),
                    text = planDesc,
                    fontSize = if (isTabDevice(mainActivity)) 20.nonScaledSp else 17.nonScaledSp,
                    color = if (sharedHelper.getBoolean(
                            mainActivity,
                            dark
                        )
                    ) {
                        Color.White
                    } else {
                        Color.Black
                    },
                    textAlign = TextAlign.Justify,
                )
                Spacer(modifier = Modifier.padding(18.dp))

                val annotatedlinkdescription = buildAnnotatedString {
                    // A string's indexOf in itself is 0, so the style and the URL annotation cover
                    // the whole link text, from 0 to its length. An empty link gives an empty
                    // range.
                    val urlStart = planSiteLink.indexOf(planSiteLink)
                    val urlEnd = urlStart + planSiteLink.length
                    append(planSiteLink)
                    if (urlStart >= 0 && urlEnd >= 0) {
                        addStyle(
                            SpanStyle(
                                color = Color(0xFF64B5F6),
                                fontSize = 18.nonScaledSp,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textDecoration = TextDecoration.Underline
                            ), start = urlStart, end = urlEnd
                        )
                    }
                    // The tap handler does not read this annotation. It only resets the progress
                    // and toggles the web view, which loads planSiteLink on its own.
                    addStringAnnotation(
                        tag = "URL",
                        annotation = planSiteLink,
                        start = urlStart,
                        end = urlEnd
                    )
                }
               Text(
                   text = mainActivity.resources.getString(R.string.about_the_publisher),
                   modifier = Modifier.fillMaxWidth().padding(17.dp, 0.dp, 17.dp, 0.dp),
                   fontSize = if (isTabDevice(mainActivity)) 23.nonScaledSp else 20.nonScaledSp,
                   fontWeight = FontWeight.Bold,
                   fontFamily = FontFamily(Font(R.font.regular)),
                   color = if (sharedHelper.getBoolean(mainActivity, dark)) Color.White else Color.Black,
                   textAlign = TextAlign.Justify
               )
                Text(
                    text = planPublisherName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(17.dp, 0.dp, 17.dp, 0.dp),
                    fontSize = if (isTabDevice(mainActivity)) 20.nonScaledSp else 17.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    color = if(sharedHelper.getBoolean(mainActivity, dark)){
                        Color.White
                    }else{
                        Color.Black
                    },
                    textAlign = TextAlign.Justify,
                )
                Spacer(modifier = Modifier.padding(18.dp))
                Text(
                    text = planPublisherDetails,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(17.dp, 0.dp, 17.dp, 0.dp),
                    fontSize = if (isTabDevice(mainActivity)) 20.nonScaledSp else 17.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    color = if(sharedHelper.getBoolean(mainActivity, dark)){
                        Color.White
                    }else{
                        Color.Black
                    },
                    textAlign = TextAlign.Justify,
                )
                ClickableText(text = annotatedlinkdescription, modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(), onClick = { offset->
                    progressbar.value = 0
                    webviewanimation.targetState = !webviewanimation.targetState
                })
                Spacer(modifier = Modifier.padding(10.dp))
                Column {
                    // Read from the state on each composition. The section appears only while the
                    // list has entries, so none of it is shown between clear() and the arrival of
                    // the new list.
                    val relatedplans = relatedplan_getplandetails_obj.value
                    if (!relatedplan_getplandetails_obj.value.isNullOrEmpty()) {
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(15.dp, 0.dp, 15.dp, 0.dp)
                                .background(
                                    if (sharedHelper.getBoolean(mainActivity, dark)) Color.White else Color.Black
                                )
                        )
                        Spacer(modifier = Modifier.padding(10.dp))
                        Text(
                            text = mainActivity.getString(R.string.related_plans),
                            fontSize = utils.fontsizefortoppar.nonScaledSp,
                            modifier = Modifier.padding(15.dp, 10.dp, 0.dp, 0.dp),
                            color = if (sharedHelper.getBoolean(mainActivity, dark)) Color.White else Color.Black,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                        Spacer(modifier = Modifier.padding(10.dp))
                        if (relatedplanApicall.value) {
                            Box(modifier = Modifier.fillMaxWidth()) {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            }
                        }else {
                            if(!relatedplan_getplandetails_obj.value.isNullOrEmpty()){
                                LazyRow(
                                    contentPadding = PaddingValues(start = 10.dp, end = 10.dp)
                                ) {

                                    items(relatedplans.size) { index ->
                                        Card(
                                            backgroundColor = Color.White,
                                            modifier = Modifier
                                                .padding(8.dp)
                                                .clickable {
                                                    // Opening a related plan rewrites the shared plan
                                                    // values and then navigates to this same route,
                                                    // which reads them as the plan to show.
                                                    planId = relatedplans[index].Plan_Id
                                                    planName = relatedplans[index].Plan_Name
                                                    openPlan(relatedplans[index])
                                                    navController.navigate(Screen.readingplanDescScreen.route)
                                                },
                                            shape = RoundedCornerShape(12.dp),
                                            elevation = 0.dp
                                        ) {
                                            Text(
                                                text = relatedplans[index].Plan_Name,
                                                modifier = Modifier.padding(8.dp),
                                                color = Color.Black
                                            )
                                        }
                                    }
                                }
                            }else{
                                Text(
                                   text= mainActivity.resources.getString(R.string.label_something_went_wrong),
                                   modifier = Modifier.fillMaxWidth(),
                                   textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isTabDevice(mainActivity)) 100.dp else 70.dp),
                    backgroundColor = if (sharedHelper.getBoolean(mainActivity, dark)) Color(
                        parseColor(
                            "#454545"
                        )
                    ) else Color.White,
                    elevation = 0.dp
                ) {
                }
            } else {
                    // Heading above the selected day's readings.
                    Text(
                        text = mainActivity.resources.getString(R.string.listtoread),
                        modifier = Modifier
                            .padding(13.dp,0.dp,0.dp,0.dp),
                        fontSize = if (isTabDevice(mainActivity)) 19.nonScaledSp else 16.nonScaledSp,
                        color = if (sharedHelper.getBoolean(
                                mainActivity,
                                dark
                            )
                        ) {
                            Color.White
                        } else {
                            Color.Black
                        },
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                Spacer(modifier = Modifier.padding(3.dp))
                    // A missing or empty reading list for the day shows the no-tasks message
                    // instead.
                    if (!getplandayparticularactivityinlist.isNullOrEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(10.dp, 0.dp, 0.dp, 0.dp)
                        ) {
                            // Rows follow the order in which the view model returns the day's
                            // activities. On tap, activitydescindex + 1 becomes dayTaskIncreament.
                            for (activitydescindex in getplandayparticularactivityinlist.indices) {
                                val dayActivity =
                                    getplandayparticularactivityinlist[activitydescindex]
                                // Each row has its own state: it writes its verse's read flag just
                                // before its Checkbox reads it, so each box shows its own verse.
                                val individualcheckbox = remember { mutableStateOf(false) }
                                individualcheckbox.value =
                                    readingplans_daysdetails_and_status_viewmodel.checkIftheVerseisRead(
                                        planId,
                                        day.value,
                                        dayActivity.booknum,
                                        dayActivity.chapternum,
                                        dayActivity.versenum
                                    )
                                // Book numbers are zero-based digit strings. A day with a single
                                // reading whose book is not in readAllList shows the no-tasks
                                // message. When a day has several readings, such a reading is
                                // skipped, and only readings whose book is in readAllList get a
                                // row.
                                val Perday_activity_booknum = dayActivity.booknum
                                if (!Perday_activity_booknum.isNullOrEmpty() && TextUtils.isDigitsOnly(
                                        Perday_activity_booknum
                                    ) && !bibleviewmodel.readAllList()
                                        .contains(Perday_activity_booknum.toInt())
                                    && getplandayparticularactivityinlist.size == 1
                                ) {
                                    Column(
                                        modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            text = mainActivity.resources.getString(R.string.noplanstaskavailable),
                                            modifier = Modifier.offset(
                                                0.dp,
                                                if (isTabDevice(mainActivity)) 200.dp else 50.dp
                                            ),
                                            color = if (sharedHelper.getBoolean(
                                                    mainActivity,
                                                    dark
                                                )
                                            ) Color.White else Color.Black,
                                            fontSize = 19.nonScaledSp,
                                            fontWeight = FontWeight.ExtraBold,
                                            fontFamily = FontFamily(Font(R.font.regular))
                                        )
                                    }
                                } else if (!Perday_activity_booknum.isNullOrEmpty() && TextUtils.isDigitsOnly(
                                        Perday_activity_booknum
                                    ) && bibleviewmodel.readAllList()
                                        .contains(Perday_activity_booknum.toInt())
                                ) {
                                    // Before the plan starts, a tap only raises the start-first
                                    // dialog. After the start, it copies the reading into shared
                                    // state and opens the reader.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(5.dp)
                                            .clickable(
                                                enabled = true,
                                                onClick = {
                                                    markusReadRefreshStop = 0
                                                    if (!startplan.value) {
                                                        beforestartplanpopup.value = true
                                                        content = mainActivity.getString(R.string.start_the_plan_to_read)
                                                    } else {
                                                        // Records the position of the reading within its
                                                        // day, counted from 1.
                                                        dayTaskIncreament.value =
                                                            activitydescindex + 1
                                                        val selectedactivity = planday_activity(
                                                            dayActivity.id,
                                                            dayActivity.planId,
                                                            dayActivity.day,
                                                            dayActivity.booknum,
                                                            dayActivity.chapternum,
                                                            dayActivity.versenum
                                                        )
                                                        // The copy rebuilt from the row's fields is looked
                                                        // up with indexOf in the plan's full list, so the
                                                        // value is the reading's position across all days.
                                                        // indexOf returns -1 when no element equals it.
                                                        versereaderindex = (
                                                            getplandayactivity_details_obj.indexOf(
                                                                selectedactivity
                                                            )
                                                        )
                                                        planId =
                                                            dayActivity.planId
                                                        // A book or chapter value that is empty or not
                                                        // digits falls back to 0.
                                                        booknum = (if (!dayActivity.booknum.isNullOrEmpty() && TextUtils.isDigitsOnly(
                                                                dayActivity.booknum
                                                            )
                                                        ) {
                                                            dayActivity.booknum.toInt()
                                                        } else {
                                                            0
                                                        })
                                                        currentday = day.value
                                                        // Only the start of a range is kept: "16-21" gives
                                                        // "16".
                                                        versenum = (if (!dayActivity.versenum.isNullOrEmpty()) {
                                                            dayActivity.versenum.split(
                                                                "-"
                                                            )[0]
                                                        } else {
                                                            "-1"
                                                        })
                                                        chapternum = (
                                                            if (!dayActivity.chapternum.isNullOrEmpty() && TextUtils.isDigitsOnly(
                                                                    dayActivity.chapternum
                                                                )
                                                            ) {
                                                                dayActivity.chapternum.toInt()
                                                            } else {
                                                                0
                                                            }
                                                        )
                                                        // The zero-based chapter and book are written into
                                                        // utils and chapernum before navigating.
                                                        utils.libearyChapterNo = chapternum
                                                        utils.booknum.value = booknum
                                                        chapernum.value =
                                                            chapternum

                                                        // All arguments are strings: the zero-based book and
                                                        // chapter, the book name and the verse. For example,
                                                        // versenum "16" gives the verse argument "15".
                                                        navigateToHomeScreen(
                                                            navController,
                                                            booknum.toString(),
                                                            chapternum.toString(),
                                                            bibleviewmodel.getBookname(
                                                                booknum
                                                            ),
                                                            // The plan's verses count from 1, the reader's from 0.
                                                            versenum.toIntOrNull()?.minus(1).toString()
                                                        )
                                                        // Holds the same value as versereaderindex, written
                                                        // after the navigation call.
                                                        indexvalue.value =
                                                            getplandayactivity_details_obj.indexOf(
                                                                selectedactivity
                                                            )
                                                    }
                                                }
                                            )
                                    ) {

                                        Row(
                                            Modifier.align(Alignment.CenterStart),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Checkboxes exist only after the plan starts; before
                                            // that, each row shows just the reference.
                                            if(startplan.value) {
                                                Checkbox(
                                                    colors = CheckboxDefaults.colors(
                                                        checkedColor = Color(statuebarColor),
                                                        uncheckedColor = Color.Black,
                                                        checkmarkColor = Color.White
                                                    ),
                                                    checked = individualcheckbox.value,
                                                    onCheckedChange = { checked ->
                                                        individualcheckbox.value = checked
                                                        if (!readingplans_daysdetails_and_status_viewmodel.checkIftheVerseisRead(
                                                                planId,
                                                                day.value,
                                                                dayActivity.booknum,
                                                                dayActivity.chapternum,
                                                                dayActivity.versenum
                                                            )
                                                        ) {
                                                            // The stored flag, not the checked argument, decides
                                                            // the direction: an unread reading is marked read
                                                            // and a read one unread.
                                                            readingplans_daysdetails_and_status_viewmodel.updateReadActivity(
                                                                planId,
                                                                day.value,
                                                                dayActivity.booknum,
                                                                dayActivity.chapternum,
                                                                dayActivity.versenum
                                                            )
                                                        } else {
                                                            readingplans_daysdetails_and_status_viewmodel.updateUnReadActivity(
                                                                planId,
                                                                day.value,
                                                                dayActivity.booknum,
                                                                dayActivity.chapternum,
                                                                dayActivity.versenum
                                                            )
                                                        }
                                                        // every activity of every day is read: the plan is completed
                                                        if (readingplans_daysdetails_and_status_viewmodel.checkiftheAllplansAreCompleted(planId).size
                                                            == readingplan_viewmodel.getplandayactivity_details(planId).size
                                                        ) {
                                                            // On completion the plan is marked complete with the
                                                            // current time, the started state is dropped, and
                                                            // plancompleted_all raises the completion dialog.
                                                            endTestPopup.value = false
                                                            val timeInMillis = Calendar.getInstance().timeInMillis
                                                            readingplans_daysdetails_and_status_viewmodel.updatetoCompleteReading(
                                                                planId,
                                                                timeInMillis
                                                            )
                                                            startplan.value = false
                                                            adchanger.value = false
                                                            plancompleted_all.value = true
                                                        }
                                                        checkstatusofthedayinlist =
                                                            readingplans_daysdetails_and_status_viewmodel.checkifThedayAllActivitysAreMarked(
                                                                planId,
                                                                day.value.toString()
                                                            )
                                                        // whole day read: move on to the next day
                                                        if (!plandayCount.isNullOrEmpty() && TextUtils.isDigitsOnly(plandayCount)
                                                            && day.value != plandayCount.toInt()
                                                            && getplandayparticularactivityinlist.size == checkstatusofthedayinlist.size
                                                        ) {
                                                            // Day d moves to d + 1 unless d is the last day. The
                                                            // row then scrolls to item d + 1, which is the new
                                                            // day's circle, since item 0 is the info button.
                                                            day.value = day.value + 1
                                                            scope.launch {
                                                                lazyListStateNew.animateScrollToItem(day.value)
                                                            }
                                                        }
                                                    }
                                                )
                                            }
                                            Row {
                                                // Only readings whose book is in readAllList reach
                                                // this row, so the name lookup runs; any other
                                                // reading would get an empty label.
                                                val bookname =
                                                    if (!Perday_activity_booknum.isNullOrEmpty() && TextUtils.isDigitsOnly(
                                                            Perday_activity_booknum
                                                        ) && bibleviewmodel.readAllList()
                                                            .contains(Perday_activity_booknum.toInt())
                                                    ) {
                                                        bibleviewmodel.getBookname(
                                                            Perday_activity_booknum.toInt()
                                                        )
                                                    } else {
                                                        ""
                                                    }
                                                Text(
                                                    text = bookname,
                                                    color = if (sharedHelper.getBoolean(
                                                            mainActivity,
                                                            dark
                                                        )
                                                    ) {
                                                        Color.White
                                                    } else {
                                                        Color.Black
                                                    },
                                                    fontSize = if (isTabDevice(mainActivity)) 21.nonScaledSp else 18.nonScaledSp,
                                                    fontWeight = FontWeight.Bold,
                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                )
                                                val Perday_activity_chapternum = dayActivity.chapternum
                                                if (!Perday_activity_chapternum.isNullOrEmpty() && TextUtils.isDigitsOnly(
                                                        Perday_activity_chapternum
                                                    )
                                                ) {
                                                    // Chapters are stored from 0, so a stored "2" is
                                                    // shown as "  3 :".
                                                    Text(
                                                        text = "  " + (Perday_activity_chapternum.toInt() + 1) + " :",
                                                        color = if (sharedHelper.getBoolean(
                                                                mainActivity,
                                                                dark
                                                            )
                                                        ) {
                                                            Color.White
                                                        } else {
                                                            Color.Black
                                                        },
                                                        fontSize = if (isTabDevice(mainActivity)) 21.nonScaledSp else 18.nonScaledSp,
                                                        fontFamily = FontFamily(Font(R.font.regular))
                                                    )
                                                }
                                                // The verse text is shown as stored, for example "
                                                // 16-21".
                                                Text(
                                                    text = " "+ dayActivity.versenum,
                                                    color = if (sharedHelper.getBoolean(
                                                            mainActivity,
                                                            dark
                                                        )
                                                    ) {
                                                        Color.White
                                                    } else {
                                                        Color.Black
                                                    },
                                                    fontSize = if (isTabDevice(mainActivity)) 21.nonScaledSp else 18.nonScaledSp,
                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                )
                                            }
                                        }
                                        Icon(
                                            Icons.Default.KeyboardArrowRight, null,
                                            Modifier
                                                .size(
                                                    utils.iconfortopbar.dp
                                                )
                                                .align(Alignment.CenterEnd),
                                            tint = if (sharedHelper.getBoolean(mainActivity, dark))
                                                Color.White
                                            else Color.Black
                                        )
                                    }
                                }

                            }
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(if (isTabDevice(mainActivity)) 100.dp else 70.dp),
                                backgroundColor = if (sharedHelper.getBoolean(mainActivity, dark)) Color(
                                    parseColor(
                                        "#454545"
                                    )
                                ) else Color.White,
                                elevation = 0.dp
                            ) {
                            }
                        }
                    } else {
                        // Shown when the selected day has no readings.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = mainActivity.resources.getString(R.string.noplanstaskavailable),
                                modifier = Modifier.offset(
                                    0.dp,
                                    if (isTabDevice(mainActivity)) 200.dp else 50.dp
                                ),
                                color = if (sharedHelper.getBoolean(
                                        mainActivity,
                                        dark
                                    )
                                ) Color.White else Color.Black,
                                fontSize = 19.nonScaledSp,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }
                }
            }
        // Bottom bar drawn over the content, 100.dp tall on tablets and 70.dp otherwise.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(if (isTabDevice(mainActivity)) 100.dp else 70.dp),
            backgroundColor = if (sharedHelper.getBoolean(mainActivity, dark)) Color(
                parseColor(
                    "#454545"
                )
            ) else Color.White
        ) {

            Box(modifier = Modifier.fillMaxSize(), content = {
                Button(
                    onClick = {
                        if (!startplan.value) {
                            // Before the plan starts, the button stores it as started and jumps to
                            // day 1. Once the plan has started, the same button asks for
                            // confirmation to end it.
                            readingplans_daysdetails_and_status_viewmodel.startThePlan(planId)
                            startplan.value = true
                            day.value = 1
                        } else {
                            endTestPopup.value = true
                        }
                    },
                    modifier = Modifier.align(Alignment.Center),
                    shape = RoundedCornerShape(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (!startplan.value) Color(parseColor("#00D100")) else Color.Black
                    )
                ) {
                    // While the plan's days download, the button shows a spinner instead of its
                    // play or close icon. It stays clickable the whole time.
                    if (circularprogress.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = Color.White
                        )
                    } else {
                        Icon(
                            if (!startplan.value) Icons.Default.PlayArrow else Icons.Default.Close,
                            contentDescription = "",
                            tint = Color.White
                        )
                    }
                }
            })
        }
    }
    // Composed on every pass; the dialog itself decides from notificationpermisstionopen whether
    // to show.
    SimpleAlertDialogForNotificationPermissition(mainActivity, notificationpermisstionopen)
    if (beforestartplanpopup.value) {
        // Follows the same colour rule as statuebarColor but reads through utils.activity, which
        // must be set, because !! throws on null.
        val popupColor =
            if (sharedHelper.getBoolean(utils.activity!!, dark)) {
                parseColor("#000000")
            } else if (!sharedHelper.getString(utils.activity!!, theme).isNullOrEmpty()) {
                parseColor(sharedHelper.getString(utils.activity!!, theme))
            } else {
                parseColor("#3e54af")
            }
        // The card has a fixed size of 570 by 450 dp. Its dismiss request is empty, so the close
        // button is the only way out.
        AlertDialog(
                onDismissRequest = {

                },
                buttons = {
                    Card(
                        modifier = Modifier
                            .height(570.dp)
                            .width(450.dp),
                        shape = RoundedCornerShape(20.dp)
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            Text(
                                text = content,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(20.dp),
                                color = Color(popupColor),
                                textAlign = TextAlign.Center
                            )
                            IconButton(
                                onClick = { beforestartplanpopup.value = false },
                                modifier = Modifier.align(Alignment.TopEnd)
                            ) {
                                Icon(Icons.Default.Close, contentDescription = "")
                            }
                        }
                    }
                },
                shape = RoundedCornerShape(10.dp)
            )

    }
    // onboardingLoader receives the download spinner state, and alertdialogue receives openalert
    // and content.
    onboardingLoader(circularprogress, mainActivity)
    alertdialogue(openalert, mainActivity, content)

    // Web view overlay that slides in from the bottom over 800 ms and slides out the same way. It
    // is drawn after the main Box, so it covers the screen.
    AnimatedVisibility(
        visibleState = webviewanimation,
        enter = slideInVertically(tween(800)) { it },
        exit = slideOutVertically(tween(800)) { it }
    ) {
            Column(
                Modifier
                    .background(Color.White)
                    .fillMaxSize()
            )
            {
                // Bar in the accent colour. Its close button hides the web view, as the back
                // handler also does.
                TopAppBar(
                    backgroundColor = Color(statuebarColor)
                ) {
                    IconButton(onClick = { webviewanimation.targetState = false }) {
                        Icon(Icons.Default.Close, contentDescription = "", tint = Color.White)
                    }
                }
                // Offline, the overlay shows the nowifi image and a retry button that runs
                // checkForInternet again. Online, it shows the progress bar and the web view.
                if(!internetcheck.value){
                    Column(modifier = Modifier
                        .background(
                            if (sharedHelper.getBoolean(mainActivity, dark)) {
                                Color(parseColor("#7d7c7c"))
                            } else {
                                Color.White
                            }
                        )
                        .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.nowifi),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(Alignment.TopCenter)
                            )
                            OutlinedButton(
                                onClick = {
                                    internetcheck.value = checkForInternet(mainActivity)
                                },
                                border = BorderStroke(2.dp, retryButtonColor),
                                shape = RoundedCornerShape(20.dp),
                                modifier = Modifier.align(Alignment.BottomCenter)
                            ) {
                                Text("")

                            }
                        }

                    }
                }else{
                    // Shown while the page loads. It disappears at 100 and shows again only after
                    // a link tap resets the value to 0.
                    if ( progressbar.value != 100) {
                        customProgressBar(progressbar)
                    }
                    Column(
                        Modifier.verticalScroll(rememberScrollState())
                    ) {
                        // The WebView is made once by factory, and it loads planSiteLink at that
                        // point. update is empty, so the page is loaded only when the view is
                        // created.
                        AndroidView(
                            factory = { context ->
                                WebView(context).apply {
                                    webChromeClient = object : WebChromeClient() {
                                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                                            // Writes the page's load percentage into progressbar,
                                            // which hides the progress bar at 100.
                                            progressbar.value = newProgress
                                        }
                                    }
                                    loadUrl(planSiteLink)
                                }
                            },
                            modifier = Modifier,
                            update = { }
                        )
                    }
                }
            }
        }
    // Confirm-end dialog. Its dismiss request is empty, so only its two buttons close it.
    if (endTestPopup.value) {
        AlertDialog(
            onDismissRequest = {

            },
            buttons = {
                Card(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color.White
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        IconButton(onClick = { endTestPopup.value = false }) {
                            Icon(Icons.Default.Close, contentDescription = "")
                        }
                        // Confirming ends the plan (its read marks and its reminders are dropped) and
                        // leaves the screen.
                        IconButton(onClick = {
                            readingplans_daysdetails_and_status_viewmodel.endThePlan(planId)
                            readingplan_reminderviewmodel.getidsfortheplans(planId).forEach {
                                // Each reminder's alarm is cancelled before its row is deleted,
                                // using the same id that setAlarm used as the request code.
                                removeAlarm(it, mainActivity)
                                readingplan_reminderviewmodel.deletereadingplandata(it)
                            }
                            endTestPopup.value = false
                            startplan.value = false
                            navController.popBackStack()
                        }) {
                            Icon(Icons.Default.Check, contentDescription = "", tint = Color(statuebarColor))
                        }
                    }
                }
            },
            modifier = Modifier.padding(5.dp, 0.dp, 5.dp, 0.dp),
            shape = RoundedCornerShape(10.dp)
        )
    }
    // Reminder panel, drawn as an overlay on a shadow background. While it is open, the ids, the
    // time format and the stored plan time are read again on every composition.
    if(alarmpopup.value) {
        val reminderIds = readingplan_reminderviewmodel.getidsfortheplans(planId)
        // Uses a 12-hour format with an AM/PM marker in the default locale; in English, 19:05
        // gives "07:05 PM".
        val timeformet = SimpleDateFormat("hh:mm a")
        // The stored time is formatted only when the plan has reminders, as the check on the time
        // card requires.
        val planvalue = readingplan_reminderviewmodel.getplantime(planId)
        // The switch starts from whether reminders exist and stays remembered while the panel
        // remains open. Closing and reopening the panel reads it again.
        val dogglebutton = remember {
            mutableStateOf(readingplan_reminderviewmodel.checkiftheplanidisThere(planId))
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(shadow)
        ) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(7.dp))
                    .height(if (dogglebutton.value) 440.dp else 400.dp)
                    .width(330.dp)
                    .align(Alignment.Center)
                    .background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                ) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp),
                        shape = RoundedCornerShape(7.dp)
                    ) {
                    }
                    // Close button: a plus icon rotated 45 degrees appears as a cross.
                    Card(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(5.dp)
                            .size(25.dp),
                        shape = RoundedCornerShape(50),
                        backgroundColor = Color.Black
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            IconButton(
                                onClick = { alarmpopup.value = false },
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .rotate(45f)
                            ) {
                                Icon(Icons.Default.Add, contentDescription = "", tint = Color.White)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.padding(6.dp))
                Text(
                    text = planName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp, 0.dp, 10.dp, 0.dp),
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(modifier = Modifier.padding(6.dp))
                Row(
                    modifier = Modifier
                        .padding(20.dp, 0.dp, 10.dp, 0.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = mainActivity.resources.getString(R.string.notify_me_everyday_to_read_at),
                        modifier = Modifier.weight(1f),
                        fontSize = 14.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Turning the switch on only reveals the time card; reminders are created once
                    // a time is picked. Turning it off cancels and deletes every id read into
                    // reminderIds during this composition.
                    Switch(
                        checked = dogglebutton.value,
                        onCheckedChange = {
                            if (!dogglebutton.value) {
                                dogglebutton.value = true
                            } else {
                                dogglebutton.value = false
                            }
                            // switched off: drop every reminder of this plan
                            if (!dogglebutton.value) {
                                for (i in 0 until reminderIds.size) {
                                    removeAlarm(reminderIds[i], mainActivity)
                                    readingplan_reminderviewmodel.deletereadingplandata(reminderIds[i])
                                }
                            }
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
                if (dogglebutton.value) {
                    Spacer(modifier = Modifier.padding(10.dp))
                    Card(
                        modifier = Modifier
                            .width(100.dp)
                            .clickable(enabled = dogglebutton.value) {
                                // Opens the picker built above. Its callback writes the reminders
                                // and closes the panel.
                                timePickerDialog.show()
                            }
                            .height(50.dp),
                        shape = RoundedCornerShape(7.dp),
                        backgroundColor = if (!dogglebutton.value) Color.LightGray else Color(statuebarColor)
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Shows the stored reminder time once reminders exist, and the
                            // set_time label otherwise.
                            Text(
                                text = if (readingplan_reminderviewmodel.checkiftheplanidisThere(planId)) {
                                    timeformet.format(planvalue.remindertimestamp)
                                } else {
                                    mainActivity.resources.getString(R.string.set_time)
                                },
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White
                            )
                        }
                    }
                } else {
                    Spacer(modifier = Modifier.padding(5.dp))
                }
            }
        }
    }
    // Completion dialog, raised by the checkbox handler when every reading is read.
    // readingplanOneDayCompleted fills it, and its close icon clears plancompleted_all.
    if (plancompleted_all.value) {
        AlertDialog(
            onDismissRequest = {

            },
            buttons = {
                Card(
                    modifier = Modifier
                        .height(555.dp)
                        .width(450.dp)
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        readingplanOneDayCompleted(mainActivity, popupimageviewmodel)
                        IconButton(
                            onClick = { plancompleted_all.value = false },
                            modifier = Modifier.align(Alignment.TopEnd)
                        ) {
                            Icon(Icons.Default.Close, contentDescription = "", tint = Color(statuebarColor))
                        }
                    }
                }
            },
            shape = RoundedCornerShape(10.dp)
        )
    }
    // System back first clears the once-per-plan flags and currentday, so the next opening looks
    // them up again. It then closes the web view if shown, else the share view, else navigates to
    // the screen named in utils.screenHandling_variableForReadingPlans, falling back to the active
    // plans screen. ApiOneTimeRun is not cleared here, so only openPlan lets the days download
    // again.
    BackHandler(enabled = true,
        onBack = {
            onetimevalueassignforday = 0
            relatedplanonetime = 0
            currentday = 0
            if(webviewanimation.currentState){
                webviewanimation.targetState = false
            }
            else if(customShare.targetState){
                customShare.targetState = false
            }
            else if (utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route) {
                navController.navigate(Screen.readingplanshome.route)
            }
            else if (utils.screenHandling_variableForReadingPlans == Screen.plansbycategory.route) {
                navController.navigate(Screen.plansbycategory.route)
            }
            else if (utils.screenHandling_variableForReadingPlans == Screen.readingplansearchScreen.route) {
                navController.navigate(Screen.readingplansearchScreen.route)
            }
            else if (utils.screenHandling_variableForReadingPlans == Screen.overAllreadingPlans.route) {
                navController.navigate(Screen.overAllreadingPlans.route)
            }
            else {
                navController.navigate(Screen.activePlanScreen.route)
            }
        })
}

/**
 * Schedules the reminder of one plan day. The alarm's PendingIntent uses taskInfo.id as its
 * request code, so each reminder id holds one alarm; any earlier alarm with the same id is
 * cancelled first, so rescheduling a day replaces its alarm rather than adding a second one.
 */
fun setAlarm(taskInfo: readingplan_reminder_Entity, mainActivity: MainActivity, reminderTimeStamp: Long) {
    removeAlarm(taskInfo.id, mainActivity)
    val alarmManager = mainActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(mainActivity, ReminderAlarmReceiver::class.java).apply {
        // The whole reminder entity travels in the broadcast to ReminderAlarmReceiver as the
        // task_info extra.
        putExtra("task_info", taskInfo)
    }
    // removeAlarm rebuilds this same broadcast intent and id to cancel it. Extras are not compared
    // when matching PendingIntents, so the task_info extra need not be repeated there; the
    // PendingIntent that removeAlarm made (without it) is the one returned here, so its extras are
    // updated.
    val alarmIntent = PendingIntent.getBroadcast(
        mainActivity,
        taskInfo.id,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    // Use setAlarmClock to bypass Doze mode and other restrictions
    val mainIntent = Intent(mainActivity, MainActivity::class.java)
    // This is the alarm clock's show intent: it opens MainActivity when the user taps the alarm's
    // entry in the system UI. It shares its request code with the broadcast, which is allowed
    // because activity and broadcast PendingIntents are kept apart.
    val pendingMainIntent = PendingIntent.getActivity(
        mainActivity,
        taskInfo.id,
        mainIntent,
        PendingIntent.FLAG_IMMUTABLE
    )
    // reminderTimeStamp is the wall-clock trigger time in epoch milliseconds.
    val alarmClockInfo = AlarmManager.AlarmClockInfo(reminderTimeStamp, pendingMainIntent)
    // From Android 12, exact alarms can be turned off. In that case the system screen for granting
    // them is opened and this day is not scheduled, as setAlarmClock would throw SecurityException.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val alarmManager = ContextCompat.getSystemService(mainActivity, AlarmManager::class.java)

        if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
            val intent = Intent().apply {
                action = android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            }
            mainActivity.startActivity(intent)
            return
        }
    }
    // Uses the alarm manager fetched at the top of the method; the one inside the version check
    // only checks the exact-alarm permission.
    alarmManager.setAlarmClock(alarmClockInfo, alarmIntent)
}
/**
 * Cancelling matches an alarm by request code and an equal intent, and intent equality ignores
 * extras. So a bare intent to ReminderAlarmReceiver with the same id finds the alarm that setAlarm
 * created with its reminder payload.
 */
fun removeAlarm(id: Int, context: MainActivity) {
    // AlarmManager comes from utils.activity rather than the passed context, so utils.activity
    // must be set, because the cast fails when it is null.
    val alarmManager = utils.activity
        ?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(context, ReminderAlarmReceiver::class.java)
    // Without FLAG_NO_CREATE, this call creates a PendingIntent when none matches, and cancelling
    // such a new one has nothing to cancel.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        id,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    alarmManager.cancel(pendingIntent)
}

/**
 * Downloads the days of one plan and stores them as planday_activity rows. Stored days are deleted
 * first unless the plan is in the active list, so a new download does not add rows on top of an
 * old copy. The request is a POST; planDaysListener stores the rows and stops
 * circularprogresstrue, while planDaysErrorListener only stops it.
 */
fun fetchPlanDays(mainActivity: MainActivity, plan_id: String, plan_day_count:Int,circularprogresstrue: MutableState<Boolean>,readplanPlandetailsViewmodel_obj: readingplanactivity_viewmodel) {

    // Lookups with mainActivity as owner return the same activity-scoped instances that
    // readingplandescUI uses, so the two view model parameters of the same class refer to one
    // object.
    var verse_viewmodel_obj= ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    var readplan_detailsViewmodel_obj=
        ViewModelProvider(mainActivity).get(readingplanactivity_viewmodel::class.java)

    var  readplanActivity_checkdayviewmodel= ViewModelProvider(mainActivity).get(
        readingplans_daysdetails_and_status_viewmodel::class.java
    )

    var plandetails_activestatus=readplanActivity_checkdayviewmodel.ifThePlanisInActive(plan_id)


    if (!plandetails_activestatus) {
        readplan_detailsViewmodel_obj.deleteplandetails(plan_id)
    }
// The URL comes from Development, and the request body is a JSON object with plan_id.
val url =Development().getReadingPlanUrlplanDetailsbyPlanId()
   // A new Volley request queue is created on every call.
   val requestQueue = Volley.newRequestQueue(mainActivity)
    val apiJSONObjectResponse = planDaysListener( plan_day_count, plan_id, verse_viewmodel_obj, readplan_detailsViewmodel_obj,circularprogresstrue,readplanPlandetailsViewmodel_obj)
    val apiJSONObjectErrorResponse = planDaysErrorListener(circularprogresstrue)
    requestQueue.add(planDaysRequest(url,plan_id,apiJSONObjectResponse, apiJSONObjectErrorResponse))

}


 /**
  * Reports that this plan was opened. It sends an empty first argument, the device id (empty when
  * none), the country of the first configured locale and the plan id. Both callbacks are empty, so
  * the outcome is never shown or retried.
  */
 fun readingPlanCountHit(mainActivity: MainActivity, plan_id: String) {

    // Country code of the first locale, such as "US"; it can be empty when the locale has no
    // country.
    val country = mainActivity.resources.configuration.locales[0].country
    val getreadplanviewmodel_obj=ViewModelProvider(mainActivity).get(
        readingplancategory_viewmodel::class.java)
    val deviceid= utils.GetDevice_UDID(mainActivity) ?: ""

    getreadplanviewmodel_obj.apiPlanHitcount("",deviceid,country,plan_id).enqueue(object :
        Callback<planhitcount> {
        override fun onFailure(
            call: Call<planhitcount>,
            t: Throwable
        ) {
        }

        override fun onResponse(
            call: Call<planhitcount>,
            response: Response<planhitcount>
        ) {


        }
    })

}

/**
 * Requests the plans related to plan_id and publishes them through relatedplanList. Both lists are
 * cleared first, and relatedplanApicall is cleared in every outcome, so the spinner state never
 * stays up after an answer or failure.
 */
fun relatedplansApi(mainActivity: MainActivity, plan_id: String, relatedplanApicall: MutableState<Boolean>, relatedplanList: MutableState<ArrayList<Data>>) {
    relatedplansapi.clear()
    relatedplanList.value.clear()

    val getreadplanviewmodel_obj=ViewModelProvider(mainActivity).get(
        readingplancategory_viewmodel::class.java)


    getreadplanviewmodel_obj.relatedplanApiviewmodel(plan_id).enqueue(object :
        Callback<relatedplans> {
        override fun onFailure(
            call: Call<relatedplans>,
            t: Throwable
        ) {
            relatedplanApicall.value = false
        }

        override fun onResponse(
            call: Call<relatedplans>,
            response: Response<relatedplans>
        ) {
            // Items are set only when result is "1" and data holds at least one entry, as a new list:
            // filling the emptied one in place would not draw the screen again.
            if (response.body()?.result == "1" && !response.body()?.data.isNullOrEmpty()){
                response.body()
                    ?.data?.let { relatedplanList.value = ArrayList(it) }
                relatedplanApicall.value=false
            }else {
                relatedplanApicall.value = false
            }


        }

    })

}



/**
 * Set false by ShowAlertDialog's buttons and dismiss request; nothing in this file sets it true.
 */
var showDialogvalue by mutableStateOf(false)

// Composable to display the alert dialog conditionally
@Composable
fun ShowAlertDialog(shouldShowDialog: Boolean) {
    // The parameter decides visibility, while every button and any outside dismissal clear
    // showDialogvalue. The dialog therefore closes only if the caller passes that same value.
    if (shouldShowDialog) {
        AlertDialog(
            onDismissRequest = { showDialogvalue = false },
            title = {
                Text(text = "Alertd",
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        color = colorResource(R.color.primarynormaltext)
                    ),)
            },
            text = {
                Text("Alert Dialog Content")
            },
            confirmButton = {
                Button(
                    onClick = {
                        showDialogvalue= false
                    }
                ) {
                    Text("Confirm")
                }
            },
            dismissButton = {
                Button(
                    onClick = {
                        showDialogvalue = false
                    }
                ) {
                    Text("Dismiss")
                }
            },
        )
    }
}

/** The plan-days request: plan_id posted to url, answered with a JSON object. */
fun planDaysRequest(url: String, plan_id: String, listener: Listener<JSONObject>, errorListener: ErrorListener): Request<JSONObject> =
    JsonObjectRequest(Request.Method.POST, url, JSONObject().put("plan_id", plan_id), listener, errorListener)

/**
 * Stores the answer's readings as the plan's days, then stops the spinner. The server counts books
 * and chapters from 1, the app from 0; verses stay as the plan gives them (a range such as "1-10").
 */
fun planDaysListener(plan_day_count: Int, plan_id: String, verse_viewmodel_obj: verse_viewModel,
                     readplan_detailsViewmodel_obj: readingplanactivity_viewmodel, circularprogresstrue: MutableState<Boolean>,
                     readplanPlandetailsViewmodel_obj: readingplanactivity_viewmodel) = Listener<JSONObject> { response ->
    val rows = response.optJSONArray("data")
    // A missing data array gives zero rows, and the spinner is still stopped afterwards.
    for (i in 0 until (rows?.length() ?: 0)) {
        val row = rows!!.getJSONObject(i)
        // For example, the row {day "2", book_num "43", chapter_num "3", verse_num "16-21"}
        // becomes day 2, book "42", chapter "2" and verse "16-21", with id 0, stored under
        // plan_id.
        readplan_detailsViewmodel_obj.insertplandayactivity(planday_activity(0, plan_id, row.getString("day").toInt(),
            (row.getString("book_num").toInt() - 1).toString(), (row.getString("chapter_num").toInt() - 1).toString(), row.getString("verse_num")))
    }
    circularprogresstrue.value = false
}

/** A failed plan-days request only stops the spinner. */
fun planDaysErrorListener(circularprogresstrue: MutableState<Boolean>) = ErrorListener { circularprogresstrue.value = false }
