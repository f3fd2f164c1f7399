/*
 * Shows the dialog only while the caller's flag is true, and every way out lowers that flag. The
 * dialog grants nothing itself: OK only sends the user to this app's page in the system
 * notification settings.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import android.content.Intent
import android.provider.Settings
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R

/** While open, asks to allow notifications; OK opens the app's notification settings. */
@Composable
fun SimpleAlertDialogForNotificationPermissition(mainActivity: MainActivity, open: MutableState<Boolean>) {
    // The caller owns the flag, so lowering it from dismiss or OK removes the dialog on the next
    // recomposition.
    if (open.value) {
        AlertDialog(
            onDismissRequest = { open.value = false },
            text = { Text(mainActivity.getString(R.string.allow_notifications_desc)) },
            confirmButton = {
                TextButton({
                    // Lowered before leaving, so the dialog is gone when the user comes back from
                    // settings.
                    open.value = false
                    // EXTRA_APP_PACKAGE selects this app's page in that settings screen.
                    mainActivity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, mainActivity.packageName))
                }) { Text(mainActivity.getString(R.string.label_ok)) }
            }
        )
    }
}
