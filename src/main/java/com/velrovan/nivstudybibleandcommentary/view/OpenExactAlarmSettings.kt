package com.velrovan.nivstudybibleandcommentary.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.MutableState

import com.velrovan.nivstudybibleandcommentary.MainActivity

/**
 * Opens the system screen for granting exact-alarm scheduling and then closes the prompt. Made
 * with the activity alone (the daily-notification flow), it marks enable = 1 instead.
 */
internal class OpenExactAlarmSettings(private val mainActivity: MainActivity, private val reuestAlarmPermission: MutableState<Boolean>?) : () -> Unit {
    constructor(mainActivity: MainActivity) : this(mainActivity, null)

    override fun invoke() {
        // The package: URI opens the exact-alarm settings for this app.
        mainActivity.startActivity(
            Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + mainActivity.packageName)
            )
        )
        // Skipped if startActivity throws, which leaves the prompt open. Set right after
        // launching, before the user makes any choice there.
        if (reuestAlarmPermission == null) enable.value = 1 else reuestAlarmPermission.value = false
    }
}
