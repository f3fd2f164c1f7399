package com.velrovan.nivstudybibleandcommentary.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.velrovan.nivstudybibleandcommentary.MainActivity

internal class OpenExactAlarmSettings(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The package: URI opens the exact-alarm settings for this app.
        mainActivity.startActivity(
            Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + mainActivity.packageName)
            )
        )
        // Set right after launching, before the user makes any choice there.
        enable.value = 1
    }

}
