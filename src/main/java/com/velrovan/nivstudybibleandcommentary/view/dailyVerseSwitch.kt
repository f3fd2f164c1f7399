package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.receivers.AlarmUtils
import kotlinx.coroutines.launch

/**
 * The Daily Verse switch: shows the stored daily_notification flag; on, it runs the same start as
 * accepting the daily-notification popup (flag and the daily alarm), off it stores false and
 * cancels that alarm.
 */
@Composable
fun dailyVerseSwitch(themeColor: Color, mainActivity: MainActivity) {
    val on = remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, "daily_notification")) }
    val scope = rememberCoroutineScope()
    Switch(
        checked = on.value,
        onCheckedChange = {
            on.value = it
            if (it) scope.launch(block = DailyNotificationPermissionGranted(mainActivity))
            else {
                utils.sharedHelper.putBoolean(mainActivity, "daily_notification", false)
                AlarmUtils(mainActivity).cancelAlarm()
            }
        },
        colors = SwitchDefaults.colors(checkedThumbColor = themeColor)
    )
}
