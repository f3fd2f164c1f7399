package com.velrovan.nivstudybibleandcommentary.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.MutableState

import com.velrovan.nivstudybibleandcommentary.MainActivity

/**
 * Opens the system screen for granting exact-alarm scheduling and then closes the prompt.
 */
internal class OpenExactAlarmSettings(private val mainActivity: MainActivity, private val reuestAlarmPermission: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        mainActivity.startActivity(
            Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + mainActivity.packageName)
            )
        )
        // Skipped if startActivity throws, which leaves the prompt open.
        reuestAlarmPermission.value = false
    }
}
