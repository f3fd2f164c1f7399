/*
 * Lists the navigation routes as objects of a sealed class and adds helpers for going back and for
 * opening the reader. The reader route appends book number, chapter, book name and verse to "home"
 * as four path segments. navigateToHomeScreen clears the back stack before opening it, so the
 * reader then stands alone on the stack.
 */
package com.velrovan.nivstudybibleandcommentary.navigation

import androidx.navigation.NavController

sealed class Screen(val route: String) {
    /** Takes /{booknum}/{chapternum}/{bookname}/{versenum}; "null" keeps the current place. */
    object home : Screen("home")
    object menu : Screen("menu")
    object hambarMenuScreen : Screen("hambarMenuScreen")
    object themesixhomeScreen : Screen("themesixhomeScreen")
    object AboutUs : Screen("AboutUs")
    object feedback : Screen("feedback")
    object fontDecorationScreen : Screen("fontDecorationScreen")
    object loginscreen : Screen("loginscreen")
    object newSettingScreen : Screen("newSettingScreen")
    object notificationScreen : Screen("notificationScreen")
    object rateusscreen : Screen("rateusscreen")
    object resetScreen : Screen("resetScreen")
    object settingMenuprivacyandterms : Screen("settingMenuprivacyandterms")
    object talktosupport : Screen("talktosupport")
    object themeColorSelectScreen : Screen("themeColorSelectScreen")
    object readingplanshome : Screen("readingplanshome")
    object readingplanDescScreen : Screen("readingplanDescScreen")
    object readingplansearchScreen : Screen("readingplansearchScreen")
    object plansbycategory : Screen("plansbycategory")
    object overAllreadingPlans : Screen("overAllreadingPlans")
    object activePlanScreen : Screen("activePlanScreen")
    object wallpaperHome : Screen("wallpaperHome")
    object wallpapers : Screen("wallpapers")
    object wallpapersdownload : Screen("wallpapersdownload")
    object subscription : Screen("subscription")
}

/**
 * The Boolean that popBackStack returns is dropped, so on an empty stack nothing happens.
 */
fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/** Opens the reader on this book, chapter and verse (numbers as text). */
fun navigateToHomeScreen(navController: NavController, booknum: String, chapternum: String, bookname: String, versenum: String) {
    // Builds for example "home/1/3/Genesis/5" from booknum 1, chapternum 3, bookname Genesis and
    // versenum 5. A bookname containing "/" would add a segment and no longer match the route.
    navController.navigate(Screen.home.route + "/$booknum/$chapternum/$bookname/$versenum") {
        // popUpTo(0) pops every entry below the new one, so back from the reader has no earlier
        // screen to return to.
        popUpTo(0)
    }
}

/** Back to the reader where it was. */
fun navigateBackToHomeScreen(navController: NavController) {
    // The literal text "null" is sent in all four places, giving "home/null/null/null/null".
    navigateToHomeScreen(navController, "null", "null", "null", "null")
}
