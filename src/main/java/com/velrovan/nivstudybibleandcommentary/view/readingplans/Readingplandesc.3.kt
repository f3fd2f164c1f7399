package com.velrovan.nivstudybibleandcommentary.view.readingplans

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.volley.toolbox.Volley
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.Utils.Development
import com.velrovan.nivstudybibleandcommentary.readingplan_reminder.ReminderAlarmReceiver
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.readingplancategory_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

var ApiOneTimeRun = 0

var booknum: Int = 0
var chapternum: Int = 0
var currentday = 0
var versenum = ""


var versereaderindex = 0


lateinit var getplandayactivity_details_obj: List<planday_activity>
var onetimevalueassignforday = 0
var reminderTimeStamp = Calendar.getInstance().getTimeInMillis()
var update_timepstamp = Calendar.getInstance().getTimeInMillis()
var relatedplanonetime = 0
lateinit var relatedplanslist: ArrayList<String>
lateinit var relatedplansapi: ArrayList<Data>



/**
 * The alarm's PendingIntent uses taskInfo.id as its request code, so each reminder id holds one
 * alarm, and scheduling again with the same id replaces the earlier one.
 */
fun setAlarm(taskInfo: readingplan_reminder_Entity, mainActivity: MainActivity, reminderTimeStamp: Long) {
    val alarmManager = mainActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(mainActivity, ReminderAlarmReceiver::class.java).apply {
        putExtra("task_info", taskInfo)
    }
    // removeAlarm rebuilds this same broadcast intent and id to cancel it. Extras are not compared
    // when matching PendingIntents, so the task_info extra need not be repeated there.
    val alarmIntent = PendingIntent.getBroadcast(
        mainActivity,
        taskInfo.id,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )

    // Use setAlarmClock to bypass Doze mode and other restrictions
    val mainIntent = Intent(mainActivity, MainActivity::class.java)
    // An alarm clock needs a show intent. This opens MainActivity when the user taps the alarm
    // shown in the system UI.
    val pendingMainIntent = PendingIntent.getActivity(
        mainActivity,
        taskInfo.id,
        mainIntent,
        PendingIntent.FLAG_IMMUTABLE
    )
    val alarmClockInfo = AlarmManager.AlarmClockInfo(reminderTimeStamp, pendingMainIntent)
    // From Android 12, exact alarms can be turned off. In that case the system screen for granting
    // them is opened, and scheduling below still goes ahead without waiting for the user.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val alarmManager = ContextCompat.getSystemService(mainActivity, AlarmManager::class.java)

        if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
            val intent = Intent().apply {
                action = android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            }
            mainActivity.startActivity(intent)
        }
    }
    // setAlarmClock fires at the exact time even in Doze, unlike set or setExact.
    alarmManager.setAlarmClock(alarmClockInfo, alarmIntent)
}
fun removeAlarm(id: Int, context: MainActivity) {
    val alarmManager = utils.getActivity()
        ?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(context, ReminderAlarmReceiver::class.java)
    // The intent, id and flags must equal those in setAlarm, or cancel finds no matching alarm and
    // does nothing.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        id,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    alarmManager.cancel(pendingIntent)
}
lateinit var openalert: MutableState<Boolean>

lateinit var hourvalue: MutableState<Int>
lateinit var minitesvalue: MutableState<Int>
lateinit var notificationdesign: MutableState<Boolean>
lateinit var beforestartplanpopup: MutableState<Boolean>



var content by mutableStateOf("Alert Dialog")

fun newvoley(mainActivity: MainActivity, plan_id: String, plan_day_count:Int,circularprogresstrue: MutableState<Boolean>,readplanPlandetailsViewmodel_obj: readingplanactivity_viewmodel) {

    var verse_viewmodel_obj= ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    var readplan_detailsViewmodel_obj=
        ViewModelProvider(mainActivity).get(readingplanactivity_viewmodel::class.java)

    var  readplanActivity_checkdayviewmodel= ViewModelProvider(mainActivity).get(
        readingplans_daysdetails_and_status_viewmodel::class.java
    )

    // A plan that is not active has its stored day details deleted before the fetch, so the
    // response is saved in place of the old rows.
    var plandetails_activestatus=readplanActivity_checkdayviewmodel.ifThePlanisInActive(plan_id)


    if (!plandetails_activestatus) {
        readplan_detailsViewmodel_obj.deleteplandetails(plan_id)
    }
val mainurl =Development().getReadingPlanUrlplanDetailsbyPlanId()
   val requestQueue = Volley.newRequestQueue(mainActivity)
    val url = mainurl
    // The success and error handlers are built first and then passed into the request, so the
    // loading indicator in circularprogresstrue can be reset on either outcome.
    val apiJSONObjectResponse = newvoleyRequest2( plan_day_count, plan_id, verse_viewmodel_obj, readplan_detailsViewmodel_obj,circularprogresstrue,readplanPlandetailsViewmodel_obj)
    val apiJSONObjectErrorResponse = newvoleyRequest3(circularprogresstrue)
    val planhitcountRequest=newvoleyRequest1(url,plan_id,apiJSONObjectResponse, apiJSONObjectErrorResponse)
    requestQueue.add(planhitcountRequest)

}


 /**
  * This only sends a hit count. Both callbacks are empty, so a failure or any response is ignored.
  */
 fun readingPlanCountHit(mainActivity: MainActivity, plan_id: String) {

    // The country comes from the first configured locale.
    val country = mainActivity.resources.configuration.locales[0].country
    val getreadplanviewmodel_obj=ViewModelProvider(mainActivity).get(
        readingplancategory_viewmodel::class.java)
    val deviceid= utils.GetDevice_UDID(mainActivity)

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
 * relatedplansapi is lateinit and must already be set, or clear throws
 * UninitializedPropertyAccessException.
 */
fun relatedplansApi(mainActivity: MainActivity, plan_id: String, relatedplanApicall: MutableState<Boolean>, relatedplanList: MutableState<ArrayList<Data>>) {
    relatedplansapi.clear()
    // Both lists are emptied before the request, so a failed call leaves them empty.
    relatedplanList.value.clear()

    val getreadplanviewmodel_obj=ViewModelProvider(mainActivity).get(
        readingplancategory_viewmodel::class.java)


    getreadplanviewmodel_obj.relatedplanApiviewmodel(plan_id).enqueue(object :
        Callback<relatedplans> {
        override fun onFailure(
            call: Call<relatedplans>,
            t: Throwable
        ) {
            // relatedplanApicall is set false on every path, so a waiting UI always stops loading.
            relatedplanApicall.value = false
        }

        override fun onResponse(
            call: Call<relatedplans>,
            response: Response<relatedplans>
        ) {
            // Items are added only when result is "1" and data holds at least one entry.
            if (response.body()?.result == "1" && !response.body()?.data.isNullOrEmpty()){
                response.body()
                    ?.data?.let { relatedplanList.value.addAll(it) }
                relatedplanApicall.value=false
            }else {
                relatedplanApicall.value = false
            }


        }

    })

}



// Composable to display the alert dialog conditionally
@Composable
fun ShowAlertDialog(shouldShowDialog: Boolean) {
    // Every button and the dismiss request set showDialogvalue to false. The dialog closes only if
    // the caller passes that same state in as shouldShowDialog.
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
