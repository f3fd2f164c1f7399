/*
 * Handles a click that first clears alarmdisbalepopup. When notifications may be posted, it closes
 * the settings menu, loads the saved hour and minute into the caller's states, and calls
 * NotfiicationTime with those states and timstramp. On Android 13 and later without
 * POST_NOTIFICATIONS, it only sets notificationpermisstionopen to true, so the menu stays open and
 * the hour and minute states keep their values.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.pm.PackageManager
import android.os.Build

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import com.velrovan.nivstudybibleandcommentary.MainActivity

/**
 * houre and minites are the caller's states, so NotfiicationTime receives the same state objects
 * the caller holds.
 */
internal class NotificationTimeClick(private val activity: MainActivity,
private val closeSettingMenu: () -> kotlin.Unit,
private val houre: MutableState<Int>,
private val minites: MutableState<Int>,
private val timstramp: MutableState<Long>,
private val notificationpermisstionopen: MutableState<Boolean>): () -> kotlin.Unit {
    override fun invoke() {
        // This flag is cleared on every path, including the one where permission is missing.
        alarmdisbalepopup.value = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // check notification
            if (ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                closeSettingMenu.invoke()
                // The states are filled before the call, so NotfiicationTime receives them already
                // holding the stored values.
                houre.value =  utils.sharedHelper.getInt(activity, utils.hour)
                minites.value =  utils.sharedHelper.getInt(activity, utils.minities)
                NotfiicationTime(activity, houre, minites, timstramp)

            } else {
                notificationpermisstionopen.value = true
            }
        } else {
            closeSettingMenu.invoke()
            houre.value =  utils.sharedHelper.getInt(activity, utils.hour)
            minites.value =  utils.sharedHelper.getInt(activity, utils.minities)
            NotfiicationTime(activity, houre, minites, timstramp)
        }
    }

}
