/*
 * Routes a tap on a settings entry, given its tag and destination route, to one action. An empty
 * route never navigates: tag 16 opens the developer page in an external viewer, and any other tag
 * shows a toast. Any other route navigates there and pops the back stack back to
 * settingScreenRoute. Tag 7 may instead raise a permission flag. Tags 12 and 15 set the shared
 * screenName to a title from resources, and all other navigating tags clear it.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.Utils.Development
import com.velrovan.nivstudybibleandcommentary.permisstionask
import com.velrovan.nivstudybibleandcommentary.view.AlarmScreens.isPostNotificationpermissionEnabledHome

internal class SettingScreenClickHandler(
    private val mainActivity: MainActivity,
    private val navHostController: NavHostController,
    private val reuestAlarmPermission: MutableState<Boolean>,
    private val settingScreenRoute: String
) : Function2<Int, String, Unit> {
    override fun invoke(tag: Int, route: String) {
        when {
            // This check comes first, so tag 7, 12 or 15 with an empty route also gets the toast.
            route.isEmpty() -> {
                // Entry 16 has no screen of its own; it opens the developer page
                if (tag == 16) {
                    val developerPageLink = Development().getDevloperUrl()
                    try {
                        mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(developerPageLink)))
                    } catch (e: ActivityNotFoundException) {
                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.something_went_wrong))
                    }
                } else {
                    utils.ToastMessage(mainActivity, "Sorry Not Set Screen")
                }
            }
            // The alarm screen needs notification and exact-alarm permissions first
            tag == 7 -> when {
                // The checks run in order. With both permissions missing, only permisstionask is
                // set, so the exact-alarm request comes after notifications are allowed.
                !isPostNotificationpermissionEnabledHome(mainActivity) -> permisstionask.value = true
                !canExactAlarmsBeScheduled(mainActivity) -> reuestAlarmPermission.value = true
                else -> navHostController.navigate(route) {
                    // inclusive = false keeps the settings destination itself on the stack, so
                    // going back returns to it.
                    popUpTo(settingScreenRoute) { inclusive = false }
                }
            }
            tag == 12 -> {
                screenName = mainActivity.resources.getString(R.string.customer_support)
                navHostController.navigate(route) {
                    popUpTo(settingScreenRoute) { inclusive = false }
                }
            }
            tag == 15 -> {
                screenName = mainActivity.resources.getString(R.string.label_faqs)
                navHostController.navigate(route) {
                    popUpTo(settingScreenRoute) { inclusive = false }
                }
            }
            else -> {
                // Blanking screenName stops a title set by tag 12 or 15 from staying on screens
                // reached through other entries.
                screenName = ""
                navHostController.navigate(route) {
                    popUpTo(settingScreenRoute) { inclusive = false }
                }
            }
        }
    }
}
