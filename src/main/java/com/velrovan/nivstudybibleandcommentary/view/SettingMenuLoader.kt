/*
 * Builds the settings menu as a fixed list of SettingMenuHandler entries, appends it to the shared
 * SettingFeatureList, and then signals completion through the MutableState flag the caller passed
 * in. Each entry is built from positional arguments: an id, an optional vector icon, an optional
 * drawable resource, a corner shape, a label, padding, a boolean and an optional route string. The
 * corner shapes and paddings split the entries into groups. An entry rounded on top opens a group,
 * square entries sit inside it, and an entry rounded at the bottom with 10dp bottom padding closes
 * it.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.navigation.Screen

/**
 * Appends the fixed settings entries to SettingFeatureList and then clears settingMenuLoader. Each
 * call appends again, so a second call duplicates every entry.
 */
internal fun loadSettingMenu(
    settingMenuLoader: MutableState<Boolean>
){

    // Entries are appended in the order written here, which does not follow the ids: 15 and 16
    // come before 13. The groups run from Theme to Font Settings, from Night Mode to Reset, and
    // from Feedback to Legal. Night Mode and Daily Verse are the only entries that pass true, and
    // the only ones that leave out the route argument; more apps passes null for it. Feedback's
    // positional PaddingValues(10.dp, 10.dp, 10.dp) means start, top and end, the same as Night
    // Mode's named form. Its route joins the feedback and settings routes with a slash.
    val settingMenuItems = listOf(
        SettingMenuHandler(
            3,
            null,
            R.drawable.n_themecolor,
            RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp,
                bottomStart = 0.dp, bottomEnd = 0.dp),
            "Theme",
            PaddingValues(start = 10.dp,end = 10.dp),
            false,
            Screen.themeColorSelectScreen.route
        ),

        SettingMenuHandler(
            4,
            null,
            R.drawable.n_fontsetting,
            RoundedCornerShape(topStart = 0.dp,
                topEnd = 0.dp, bottomStart = 15.dp, bottomEnd = 15.dp),
            "Font Settings",
            PaddingValues(start = 10.dp,end = 10.dp, bottom = 10.dp),
            false,
            Screen.fontDecorationScreen.route
        ),

        SettingMenuHandler(
            5,
            null,
            R.drawable.n_nightmode,
            RoundedCornerShape(topStart = 15.dp,
                topEnd = 15.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
            "Night Mode",
            PaddingValues(start = 10.dp,top = 10.dp,end = 10.dp),
            true
        ),
        SettingMenuHandler(
            6,
            null,
            R.drawable.n_dailyverse_setting,
            RoundedCornerShape(0.dp),
            "Daily Verse",
            PaddingValues(start = 10.dp, end = 10.dp),
            true
        ),
        SettingMenuHandler(
            7,
            null,
            R.drawable.n_notification,
            RoundedCornerShape(0.dp),
            "Notification",
            PaddingValues(start = 10.dp, end = 10.dp),
            false,
          Screen.notificationScreen.route
        ),

        SettingMenuHandler(
        8,
        null,
        R.drawable.n_reset,
        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp,
            bottomStart = 15.dp, bottomEnd = 15.dp),
        "Reset",
            PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
        false,
            Screen.resetScreen.route
    ),

        SettingMenuHandler(
            9,
            null,
            R.drawable.n_feedback,
            RoundedCornerShape(15.dp, 15.dp, 0.dp,
                0.dp),
            "Feedback",
            PaddingValues(10.dp, 10.dp, 10.dp),
            false,
            Screen.feedback.route +"/"+ Screen.newSettingScreen.route
        ),
        SettingMenuHandler(
            10,
            null,
            R.drawable.n_rateus,
            RoundedCornerShape(0.dp),
            "Rate Us",
            PaddingValues(start = 10.dp, end = 10.dp),
            false,
            Screen.rateusscreen.route
        ),


        SettingMenuHandler(
            11,
            Icons.Outlined.Info,
            null,
            RoundedCornerShape(0.dp),
            "About Us",
            PaddingValues(start = 10.dp,end = 10.dp),
            false,
            Screen.AboutUs.route,
        ),

        SettingMenuHandler(
            12,
            null,
            R.drawable.n_talktosupport,
            RoundedCornerShape(0.dp),
            "Talk to Support",
            PaddingValues(start = 10.dp, end = 10.dp),
            false,
            Screen.talktosupport.route
        ),

        SettingMenuHandler(
        15, null,
        R.drawable.faq_setting_menu,
            RoundedCornerShape(0.dp),
        "FAQ",
            PaddingValues(start = 10.dp, end = 10.dp),
        false,
            Screen.talktosupport.route),

        SettingMenuHandler(
            16,
            null,
            R.drawable.n_more_app_icon,
            RoundedCornerShape(0.dp),
            "more apps",
            PaddingValues(start = 10.dp, end = 10.dp),
            false,
            null
        ),


        SettingMenuHandler(
        13,
        null,
        R.drawable.legal_setting,
        RoundedCornerShape(topStart = 0.dp,
            topEnd = 0.dp, bottomStart = 15.dp, bottomEnd = 15.dp),
        "Legal",
            PaddingValues(start = 10.dp, end = 10.dp,bottom = 10.dp),
        false,
            Screen.settingMenuprivacyandterms.route
    ),

    )

    // Adds all 13 entries after whatever SettingFeatureList already holds, because nothing is
    // removed first.
    SettingFeatureList.addAll(settingMenuItems)
    // This is set only after addAll returns. Code watching the flag therefore sees false only once
    // the entries are in the list. If building or adding the entries throws, the flag stays true.
    settingMenuLoader.value = false
}
