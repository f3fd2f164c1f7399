package com.velrovan.nivstudybibleandcommentary.view

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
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
        const val chapternum = "chapternum"
        const val tts_currentverse = "tts_currentverse"
        const val texttospeechlanguagecode = "texttospeechlanguagecode"

        /** The running activity, for work that outlives a screen (reading aloud, billing callbacks). */
        var activity: MainActivity? = null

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

        const val USER_ID = "user_id" // key: id of the logged-in account ("" when logged out)
        const val USER_PROFILE_NAME = "user_profile_name" // key: account name
        const val USER_PROFILE_EMAIL = "user_profile_email" // key: account email
        const val USER_PROFILE_IMAGE = "user_profile_image" // key: account picture URL
        const val USER_PROFILE_TOKEN = "user_profile_token" // key: session token of the account
        const val KEY_ACCOUNT_LOGIN = "account_login" // key: how the account logged in
        const val subscriptionEnable = "subscriptionEnable" // key: true once a purchase or the server's record of one makes the app ad-free
        const val fontis = "fontis" // key: name of the reading font
        var navControllerrs: NavHostController? = null // the app's nav controller, for the billing callbacks
        var screenBackHandler = "" // the screen a module was opened from ("Menu" or another)
        var typeid = 0 // social sign-in: account type
        var firstName = "" // social sign-in: name
        var email = "" // social sign-in: email
        var apiauthId = "" // social sign-in: id of the account at the provider
        var size2 = 2 // layout and text sizes
        var size4 = 4
        var size5 = 5
        var size12 = 12
        var size14 = 14
        var size15 = 15
        var size16 = 16
        var size18 = 18
        var size20 = 20
        var size21 = 21
        var size25 = 25
        var size180 = 180
        fun ToastMessage(context: Context, message: String) { Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() } } // shows a short toast, from any thread
        fun CurrentDate(): String = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date()) // today as dd-MM-yyyy
        /** Setting key: onboarding is done (Boolean); the daily notification posts only after it. */
        const val onboard = "onboard"
        /** Setting key: time of the daily notification (epoch millis; only its hour and minute count). */
        const val aleramTime = "aleramTime"
        // account keys (settings): the signed-in user and how they signed in
        const val ACCOUNT_TOKEN = "account_token"
        /** Minute of the daily notification (the hour is under hour). */
        const val minities = "minities"
        /** Top bar icon size (dp) and title size (sp). */
        const val iconfortopbar = 30
        const val fontsizefortoppar = 20
        /** Set once the user has answered a prompt (rate us) in this process. */
        var solve_popup_intercation = false
        // ad setting keys: ad-free after a purchase, ad network ("1"), native and interstitial unit ids
        const val adsType = "adsType"
        const val nativeadid = "nativeadid"
        const val mutiplenativeadid = "mutiplenativeadid"
        const val interstitialAdid = "interstitialAdid"
        const val mutipleInterstitialAdid = "mutipleInterstitialAdid"
        // key: the server's category id of the popup images (app info popup_image_app_id)
        const val POPUP_IMAGE_APPID = "popup_image_app_id"
        // key: the server's app id of the wallpaper categories (app info wallpaper_cat_id)
        const val WALLPAPER_APPID = "wallpaper_cat_id"
        // sizes: top bar title (sp) and icons (dp), other icons (dp), tablet text (sp), space between items
        const val icons = 24
        const val font = 18
        val itemdivider = 10.dp
        // shared by clickables that show no ripple
        val interactionSource = MutableInteractionSource()
        // the text of the next alerttoast
        var ALERTCONTENT = ""
        // tablet check
        fun isTabDevice(context: Context): Boolean = TabDevice(context)
        /** The route of the plan list that opened the plan screen; back from the plan returns there. */
        var screenHandling_variableForReadingPlans = ""
        /** The chapter (0-based) of the plan reading opened in the reader. */
        var libearyChapterNo = 0
    }
}
