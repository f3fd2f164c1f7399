/*
 * Builds the exact-alarm request card. It holds no state and leaves both outcomes to the caller's
 * two callbacks. Its text comes from string resources through mainActivity. The button labels come
 * from AlarmPermissionDenyText and AlarmPermissionAllowText, which are called here and must return
 * the buttons' content. NotificationPopup places this card in an AlertDialog's buttons slot.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R

/** Asks to allow exact alarms: "No" runs cancelAlarm, "Allow" runs onAllow. */
@Composable
fun alarmPermission(cancelAlarm: () -> Unit, onAllow: () -> Unit, themeColor: Color, mainActivity: MainActivity, modifier: Modifier) {
    // The caller's modifier gets a 20 dp outer padding, and the card's corners are rounded by 15
    // dp.
    Card(modifier.padding(20.dp), shape = RoundedCornerShape(15.dp)) {
        Column(Modifier.padding(20.dp)) {
            Text(mainActivity.getString(R.string.alarm_permission_desc))
            // The row fills the width and packs to the end, so both buttons sit at the right, with
            // deny before allow.
            Row(Modifier.fillMaxWidth().padding(top = 20.dp), horizontalArrangement = Arrangement.End) {
                // Deny is always dark grey whatever the theme. Allow takes themeColor and sits 10
                // dp to its right.
                Button(onClick = cancelAlarm, colors = ButtonDefaults.buttonColors(backgroundColor = Color.DarkGray),
                    content = AlarmPermissionDenyText(mainActivity))
                Button(onClick = onAllow, colors = ButtonDefaults.buttonColors(backgroundColor = themeColor),
                    modifier = Modifier.padding(start = 10.dp), content = AlarmPermissionAllowText(mainActivity))
            }
        }
    }
}
