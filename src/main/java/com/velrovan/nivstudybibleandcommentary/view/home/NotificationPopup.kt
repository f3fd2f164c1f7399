/*
 * Drives two dialogs from the global NotificationPopupState pair. Allow launches a
 * POST_NOTIFICATIONS request. Its result sets the pair to (false, needs exact alarm), so at most
 * the second dialog follows. That dialog opens the system exact-alarm screen, and an ON_RESUME
 * observer checks the permission on return. Once it is allowed, the observer clears the pair and
 * launches DailyNotificationExactAlarm.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.view.DailyNotificationCallNoOp
import com.velrovan.nivstudybibleandcommentary.view.DailyNotificationExactAlarm
import com.velrovan.nivstudybibleandcommentary.view.DailyNotificationPermissionGranted
import com.velrovan.nivstudybibleandcommentary.view.alarmPermission
import com.velrovan.nivstudybibleandcommentary.view.canExactAlarmsBeScheduled
import com.velrovan.nivstudybibleandcommentary.view.utils
import kotlinx.coroutines.launch

/**
 * The home's daily-verse notification popups. NotificationPopupState.first offers the daily
 * notification: Allow asks for the notification permission (below Android 13 there is none to ask),
 * then turns it on if it is granted; a refusal, like No, only hides it. NotificationPopupState.second
 * asks for exact alarms when they are not allowed; back from the system screen with them allowed,
 * the alarm is set.
 */
@Composable
fun NotificationPopup(mainActivity: MainActivity) {
    // This scope ends when the composable leaves composition, and any block launched in it is
    // cancelled then.
    val scope = rememberCoroutineScope()
    // Outcomes: granted with exact alarms allowed gives (false, false) and starts the
    // notification; granted without them gives (false, true); refused gives (false, false).
    val askNotification = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) scope.launch(block = DailyNotificationPermissionGranted(mainActivity))
        NotificationPopupState = Pair(false, granted && !canExactAlarmsBeScheduled(mainActivity))
    }
    // This runs on every resume but acts only while the second flag is set. The pair is cleared
    // before launching, so a later resume cannot run the alarm setup again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (NotificationPopupState.second && canExactAlarmsBeScheduled(mainActivity)) {
            NotificationPopupState = Pair(false, false)
            scope.launch(block = DailyNotificationExactAlarm(mainActivity))
        }
    }
    // A tap outside goes to DailyNotificationCallNoOp, not to the No button's path.
    if (NotificationPopupState.first)
        AlertDialog(
            onDismissRequest = DailyNotificationCallNoOp,
            text = { Text(mainActivity.getString(R.string.daily_notification_desc)) },
            confirmButton = {
                TextButton({ askNotification.launch(Manifest.permission.POST_NOTIFICATIONS) }) { Text(mainActivity.getString(R.string.allow)) }
            },
            dismissButton = { TextButton({ NotificationPopupState = Pair(false, false) }) { Text(mainActivity.getString(R.string.no)) } }
        )
    // This stays open while the second flag is true, that is, until a resume finds the permission
    // granted or No is pressed.
    if (NotificationPopupState.second)
        AlertDialog(
            onDismissRequest = DailyNotificationCallNoOp,
            buttons = {
                alarmPermission({ NotificationPopupState = Pair(false, false) }, {
                    // The "package:" URI opens this app's own entry in the exact-alarm settings.
                    // The dialog stays up meanwhile.
                    mainActivity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + mainActivity.packageName)))
                }, Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme).ifEmpty { "#3e54af" })), mainActivity, Modifier)
            }
        )
}
