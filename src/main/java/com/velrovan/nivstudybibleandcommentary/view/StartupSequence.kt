/*
 * Runs startup setup for MainActivity: it registers the system vibrator, applies the font size,
 * loads verses and creates the notification channel. It then sets the status bar color, restores
 * saved recent searches, fills in preference defaults and publishes dark mode and theme into
 * shared state. It ends on one of two paths: online, check_API_INFO with a
 * DataConnectionCheckCallback; offline, dataConnectionCheck with a VerseOfTheDayStarter. Both
 * paths carry scope, navController and extras onward.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Bundle
import android.os.Vibrator

import androidx.core.graphics.toColorInt
import androidx.navigation.NavHostController

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.createNotificationChannel
import com.velrovan.nivstudybibleandcommentary.firsttimesharedprefresncevalueassign
import com.velrovan.nivstudybibleandcommentary.loadAllVerses
import com.velrovan.nivstudybibleandcommentary.Utils.fontSize
import com.velrovan.nivstudybibleandcommentary.view.AlarmScreens.alarm_receivers.setVibrator
import com.velrovan.nivstudybibleandcommentary.view.home.NotificationPopupState
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.APPTHEME
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.APPTYPE
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.dark
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.hour
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.onboard
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.recentsearchListKey
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.recentsearchListKey_is_avilable
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.sharedHelper
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.theme

import kotlinx.coroutines.CoroutineScope

internal fun startupSequence(
    mainActivity: MainActivity,
    scope: CoroutineScope,
    navController: NavHostController,
    extras: Bundle,
) {
    val vibrator = mainActivity.getSystemService(Vibrator::class.java)
    setVibrator(vibrator)
    fontSize(mainActivity)
    loadAllVerses(mainActivity)
    createNotificationChannel(mainActivity)
    // toColorInt throws on a malformed string, such as a corrupt saved theme; the catch only logs
    // it, so startup continues and the status bar keeps its current color.
    try {
        // Dark mode wins; otherwise the saved theme color, falling back to the app type's default
        val statusBarColor = if (sharedHelper.getBoolean(mainActivity, dark)) {
            "#000000".toColorInt()
        } else if (sharedHelper.getString(mainActivity, theme).isNullOrEmpty()) {
            // The theme default is written only further down, so on first run this branch repeats
            // the same fallback colors stored there, and the status bar matches the theme saved
            // afterwards.
            if (APPTYPE == 1) {
                if (APPTHEME == 5) "#043153".toColorInt() else "#3e54af".toColorInt()
            } else {
                "#009000".toColorInt()
            }
        } else {
            sharedHelper.getString(mainActivity, theme).toColorInt()
        }
        mainActivity.window.statusBarColor = statusBarColor
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The flag keeps saved recent searches from being appended to recendSearchview a second time
    // if this function runs again in the same process.
    if (firsttimesharedprefresncevalueassign == 0) {
        firsttimesharedprefresncevalueassign = 1
        if (sharedHelper.getBoolean(mainActivity, recentsearchListKey_is_avilable)) {
            recendSearchview.addAll(sharedHelper.getList(mainActivity, recentsearchListKey))
        }
    }
    // This runs before the popup state below reads daily_notification, so either condition also
    // keeps the home popup from being offered.
    if (enable.value == -1 || checkifAlarmEnable_T.value) {
        sharedHelper.putBoolean(mainActivity, "daily_notification", true)
    }
    // There are no onboarding screens: the first start completes onboarding.
    sharedHelper.putBoolean(mainActivity, onboard, true)
    // Until the daily notification is on, home offers it.
    NotificationPopupState = Pair(!sharedHelper.getBoolean(mainActivity, "daily_notification"), false)

    // A stored hour of 0 is replaced with 8, so 0 can never stay as the saved hour.
    if (sharedHelper.getInt(mainActivity, hour) == 0) {
        sharedHelper.putInt(mainActivity, hour, 8)
    }
    if (sharedHelper.getString(mainActivity, theme).isNullOrEmpty()) {
        sharedHelper.putString(
            mainActivity, theme, if (APPTYPE == 1) {
                if (APPTHEME == 5) {
                    "#043153"
                } else {
                    "#3e54af"
                }
            } else "#009000",
        )
    }

    // These are read after the defaults above are written, so on first run theme receives the
    // fallback color rather than an empty string.
    darkmode.value = sharedHelper.getBoolean(mainActivity, dark)
    com.velrovan.nivstudybibleandcommentary.view.home.theme.value = sharedHelper.getString(mainActivity, theme)

    if (checkForInternet(mainActivity)) {
        check_API_INFO(mainActivity, DataConnectionCheckCallback(mainActivity, scope, navController, extras))
    } else {
        dataConnectionCheck(mainActivity, VerseOfTheDayStarter(mainActivity, scope, navController, extras))
    }
}
