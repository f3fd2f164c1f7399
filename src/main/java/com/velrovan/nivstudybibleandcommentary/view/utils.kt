package com.velrovan.nivstudybibleandcommentary.view

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf

class utils {
    companion object {
        /** 1: a Bible with chapters; the design variant is checked against 2, 4, 5, 6 and 8. */
        const val APPTYPE = 1
        const val APPTHEME = 1
        const val designSixOldTestamentIsEnable = 0

        val sharedHelper = SharedHelper()

        // setting keys
        const val dark = "dark"
        const val theme = "theme"
        const val hour = "hour"
        const val recentsearchListKey = "recentsearchList"
        const val recentsearchListKey_is_avilable = "recentsearchList_is_avilable"
        const val currentDailyVerseIndexValue = "currentDailyVerseIndex"
        const val fontSizeKey = "fontsize"

        /** The book that the reader shows (0-based). */
        val booknum = mutableStateOf(0)

        /** Reading font size in sp. */
        var default_fontSize = 18

        /** Background colours of the topic chips. */
        val color_popup_highlight = listOf("#3e54af", "#009000", "#b5651d", "#8e24aa", "#00838f")

        fun GetDevice_UDID(context: Context): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        /** Total memory in megabytes. */
        fun getDeviceRamSize(context: Context): Long {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem / (1024 * 1024)
        }
        /** Setting key: onboarding is done (Boolean); the daily notification posts only after it. */
        const val onboard = "onboard"
        /** Setting key: time of the daily notification (epoch millis; only its hour and minute count). */
        const val aleramTime = "aleramTime"
    }
}
