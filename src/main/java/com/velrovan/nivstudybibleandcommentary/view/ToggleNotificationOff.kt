package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

import com.velrovan.nivstudybibleandcommentary.MainActivity

internal class ToggleNotificationOff(private val notificationOffToggle: MutableState<Boolean>,
private val activity: MainActivity): (Boolean) -> kotlin.Unit {
    override fun invoke(checked: Boolean) {
        notificationOffToggle.value = checked
        recreate(activity)
        // The stored flag is inverted rather than set from checked, so it matches checked only if
        // both started out equal.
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
