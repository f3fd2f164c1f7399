package com.velrovan.nivstudybibleandcommentary.view

import android.content.pm.PackageManager
import android.os.Build

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import com.velrovan.nivstudybibleandcommentary.MainActivity

import kotlin.jvm.internal.Ref

/**
 * houre and minites are Ref holders, so NotfiicationTime receives the same state objects the
 * caller holds.
 */
internal class NotificationTimeClick(private val activity: MainActivity,
private val closeSettingMenu: () -> kotlin.Unit,
private val houre: Ref.ObjectRef<MutableState<Int>>,
private val minites: Ref.ObjectRef<MutableState<Int>>,
private val timstramp: MutableState<Long>,
private val notificationpermisstionopen: MutableState<Boolean>): () -> kotlin.Unit {
    override fun invoke() {
        // The disable popup is hidden first, whichever branch runs.
        alarmdisbalepopup.value = false
        // On API 33 and above without POST_NOTIFICATIONS, the settings menu stays open and
        // notificationpermisstionopen is raised instead.
        if (Build.VERSION.SDK_INT >= 33) {
            // check notification
            if (ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                closeSettingMenu.invoke()
                // The saved hour and minute are loaded into the states before NotfiicationTime
                // runs.
                houre.element.value =  utils.sharedHelper.getInt(activity, utils.hour)
                minites.element.value =  utils.sharedHelper.getInt(activity, utils.minities)
                NotfiicationTime(activity, houre.element, minites.element, timstramp)

            } else {
                notificationpermisstionopen.value = true
            }
        } else {
            closeSettingMenu.invoke()
            houre.element.value =  utils.sharedHelper.getInt(activity, utils.hour)
            minites.element.value =  utils.sharedHelper.getInt(activity, utils.minities)
            NotfiicationTime(activity, houre.element, minites.element, timstramp)
        }
    }

}
