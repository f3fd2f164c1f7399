package com.velrovan.nivstudybibleandcommentary.view

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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

        // account keys (settings): the signed-in user and how they signed in
        const val USER_ID = "user_id"
        const val USER_PROFILE_NAME = "user_profile_name"
        const val USER_PROFILE_EMAIL = "user_profile_email"
        const val USER_PROFILE_IMAGE = "user_profile_image"
        const val USER_PROFILE_TOKEN = "user_profile_token"
        const val ACCOUNT_TOKEN = "account_token"
        /** "1" e-mail, "3" Facebook, ... (the loginType of the sign-in). */
        const val KEY_ACCOUNT_LOGIN = "key_account_login"
        /** Minute of the daily notification (the hour is under hour). */
        const val minities = "minities"
        /** The daily notification's time (epoch ms; only hour and minute count). */
        const val aleramTime = "aleramTime"
        /** True once onboarding is done; the daily notification waits for it. */
        const val onboard = "onboard"
        /** Top bar icon size (dp) and title size (sp). */
        const val iconfortopbar = 30
        const val fontsizefortoppar = 20
        /** Where a screen was opened from ("Menu" for the menu screen). */
        var screenBackHandler = ""
        /** Set once the user has answered a prompt (rate us) in this process. */
        var solve_popup_intercation = false

        /** Today as dd-MM-yyyy. */
        fun CurrentDate(): String = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())

        /** A short toast, shown on the main thread whichever thread asks. */
        fun ToastMessage(context: Context, message: String) {
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
