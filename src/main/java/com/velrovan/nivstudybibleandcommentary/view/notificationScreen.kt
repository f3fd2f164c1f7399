/*
 * Builds the notification settings from values read once from sharedHelper: hour, minute and alarm
 * timestamp for the time row, and two flags for the switches. Each value sits in remembered state,
 * so the click handler from NotificationTimeClick and the two toggles can update what is shown
 * without reading storage again.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.permisstionask

/** The daily notification: its time (NotificationTimeClick), switching it off, and its custom sound off. */
@Composable
fun notificationScreen(mainActivity: MainActivity, navController: NavHostController) {
    // remember with no key reads storage only on the first composition, so a value stored
    // elsewhere later shows only when the screen is composed anew.
    val hour = remember { mutableStateOf(utils.sharedHelper.getInt(mainActivity, utils.hour)) }
    val minute = remember { mutableStateOf(utils.sharedHelper.getInt(mainActivity, utils.minities)) }
    val timestamp = remember { mutableStateOf(utils.sharedHelper.getLong(mainActivity, utils.aleramTime)) }
    val off = remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, "Notification_Off_Object")) }
    val soundOff = remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, "Notification_Custome_Sound_off")) }
    SettingSubScreen("Notification", navController) {
        // %02d pads each part to two digits, so hour 7 and minute 5 show as 07:05.
        Text("Notification time  %02d:%02d".format(hour.value, minute.value), Modifier.fillMaxWidth()
            .clickable(onClick = NotificationTimeClick(mainActivity, {}, hour, minute, timestamp, permisstionask)).padding(vertical = 10.dp))
        // Both switch rows come from one list of (label, state, handler) triples, so another
        // toggle needs only another triple.
        listOf(Triple("Turn off notifications", off, ToggleNotificationOff(off, mainActivity)),
            Triple("Turn off custom sound", soundOff, ToggleNotificationSoundOff(soundOff, mainActivity))).forEach { (label, state, toggle) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the label take the spare width, which pushes the switch to the
                // right edge.
                Text(label, Modifier.weight(1f))
                // The switch only shows state.value and passes the new value to the toggle, so it
                // moves only if the toggle updates that state.
                Switch(state.value, toggle)
            }
        }
    }
}
