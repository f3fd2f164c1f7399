package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

import com.velrovan.nivstudybibleandcommentary.MainActivity

internal class ToggleNotificationOff(private val notificationOffToggle: MutableState<Boolean>,
private val activity: MainActivity): (Boolean) -> kotlin.Unit {
    override fun invoke(p1: Boolean) {
        notificationOffToggle.value = p1
        recreate(activity)
        // The stored flag is inverted rather than set from p1, so it matches p1 only if both
        // started out equal.
        if (utils.sharedHelper.getBoolean(
                activity,
                "Notification_Off_Object"
            )
        ) {
            utils.sharedHelper.putBoolean(
                activity,
                "Notification_Off_Object",
                false
            )
        } else {
            utils.sharedHelper.putBoolean(
                activity,
                "Notification_Off_Object",
                true
            )

        }
    }

}
