package com.velrovan.nivstudybibleandcommentary.view

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp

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

        // ad setting keys: ad-free after a purchase, ad network ("1"), native and interstitial unit ids
        const val subscriptionEnable = "subscriptionEnable"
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
        const val fontsizefortoppar = 20
        const val iconfortopbar = 30
        const val icons = 24
        const val font = 18
        val itemdivider = 10.dp
        // shared by clickables that show no ripple
        val interactionSource = MutableInteractionSource()
        // the text of the next alerttoast
        var ALERTCONTENT = ""
        // the screen a module was opened from ("Menu", "themeSixHomeScreen"), for its back navigation
        var screenBackHandler = ""
        // a short toast
        fun ToastMessage(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        // tablet check
        fun isTabDevice(context: Context): Boolean = TabDevice(context)
    }
}
