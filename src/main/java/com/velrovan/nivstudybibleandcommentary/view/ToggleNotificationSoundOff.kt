/*
 * Handles a sound-off switch change: it mirrors checked into the caller's state, calls recreate on
 * the activity, and then flips the stored 'Notification_Custome_Sound_off' flag.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

import com.velrovan.nivstudybibleandcommentary.MainActivity

import java.util.Calendar

/**
 * Like ToggleNotificationOff, this inverts the stored flag instead of writing checked.
 */
internal class ToggleNotificationSoundOff(private val notificationSoundOffToggle: MutableState<Boolean>,
private val activity: MainActivity): (Boolean) -> kotlin.Unit {
    override fun invoke(checked: Boolean) {
        notificationSoundOffToggle.value = checked
        recreate(activity)
        if (!utils.sharedHelper.getBoolean(
                activity,
                "Notification_Custome_Sound_off"
            )
        ) {
            utils.sharedHelper.putBoolean(
                activity,
                "Notification_Custome_Sound_off",
                true
            )
            // Both branches set channelname to the current epoch millis as a string, so each
            // toggle gives a new value unless two toggles fall in the same millisecond.
            channelname = Calendar.getInstance().timeInMillis.toString()
        } else {
            channelname = Calendar.getInstance().timeInMillis.toString()
            utils.sharedHelper.putBoolean(
                activity,
                "Notification_Custome_Sound_off",
                false
            );
        }
    }

}
