/*
 * Hosts the app's single Compose window. onCreate publishes the activity and nav controller
 * through utils, builds a NavHost that maps each route to a screen composable, then starts the
 * startup sequence, the data-sync dialog and the notification-permission prompt. The home route
 * carries booknum, chapternum, bookname and versenum as path segments, so its route string is a
 * pattern. The two top-level helpers load the verse list into collectionofverse and create the
 * notification channel named after the app.
 */
package com.velrovan.nivstudybibleandcommentary

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBack
import com.velrovan.nivstudybibleandcommentary.view.AboutUsScreen
import com.velrovan.nivstudybibleandcommentary.view.AfterSbuscrption
import com.velrovan.nivstudybibleandcommentary.view.SubScriptionScreen
import com.velrovan.nivstudybibleandcommentary.view.home.loadinDialog
import com.velrovan.nivstudybibleandcommentary.view.subscription
import com.velrovan.nivstudybibleandcommentary.view.collectionofverse
import com.velrovan.nivstudybibleandcommentary.view.feedbackScreen
import com.velrovan.nivstudybibleandcommentary.view.fontDecorationScreen
import com.velrovan.nivstudybibleandcommentary.view.newSettingScreen
import com.velrovan.nivstudybibleandcommentary.view.notificationScreen
import com.velrovan.nivstudybibleandcommentary.view.rateusScreen
import com.velrovan.nivstudybibleandcommentary.view.resetScreen
import com.velrovan.nivstudybibleandcommentary.view.settingMenuprivacyandterms
import com.velrovan.nivstudybibleandcommentary.view.talktosupport
import com.velrovan.nivstudybibleandcommentary.view.themeColorSelectScreen
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.DataSyncDialog
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.LoginScreen
import com.velrovan.nivstudybibleandcommentary.view.home.HomeScreen
import com.velrovan.nivstudybibleandcommentary.view.image.singleimage
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.SAVED_IMAGES
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.SavedImages
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.WallpaperHome
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.Wallpapers
import com.velrovan.nivstudybibleandcommentary.view.readingplans.activePlanScreen
import com.velrovan.nivstudybibleandcommentary.view.readingplans.overAllreadingPlans
import com.velrovan.nivstudybibleandcommentary.view.readingplans.plansbycategory
import com.velrovan.nivstudybibleandcommentary.view.readingplans.readingplandesc
import com.velrovan.nivstudybibleandcommentary.view.readingplans.readingplansearchScreen
import com.velrovan.nivstudybibleandcommentary.view.readingplans.readingplanshome
import com.velrovan.nivstudybibleandcommentary.view.startupSequence
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_viewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent, so code reached from any composable already finds the activity in
        // utils.
        utils.activity = this
        setContent {
            val navController = rememberNavController()
            // This block runs again on recomposition, but rememberNavController returns the same
            // controller each time, so utils always holds the one the NavHost uses.
            utils.navControllerrs = navController
            // The scope belongs to this composition and is cancelled when it leaves; the
            // subscription sheet and startupSequence both launch their work in it.
            val scope = rememberCoroutineScope()
            // The start destination has to match the home composable's route string exactly,
            // placeholders included, or the NavHost finds no start route.
            NavHost(navController, startDestination = Screen.home.route + "/{booknum}/{chapternum}/{bookname}/{versenum}") {
                composable(Screen.home.route + "/{booknum}/{chapternum}/{bookname}/{versenum}") {
                    // No navArgument types are declared, so every value in this Bundle arrives as
                    // a String taken from the path.
                    HomeScreen(this@MainActivity, navController, it.arguments)
                }
                composable(Screen.subscription.route) {
                    // A subscribed user gets the subscription info sheet; closing it goes back.
                    if (utils.sharedHelper.getBoolean(this@MainActivity, utils.subscriptionEnable)) {
                        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
                        AfterSbuscrption(navController, this@MainActivity, sheetState, scope)
                        // Keyed on isVisible, the effect restarts whenever visibility flips; once
                        // the sheet is dismissed it goes back.
                        LaunchedEffect(sheetState.isVisible) { if (!sheetState.isVisible) navigateBack(navController) }
                    } else {
                        // Called straight from the composable body, so it runs again on every
                        // recomposition of this branch.
                        subscription(this@MainActivity)
                        // The remembered flag starts false and keeps its value across
                        // recompositions for as long as this destination stays composed.
                        SubScriptionScreen(this@MainActivity, navController, loadinDialog, remember { mutableStateOf(false) })
                    }
                }
                composable(Screen.newSettingScreen.route) { newSettingScreen(this@MainActivity, navController) }
                composable(Screen.loginscreen.route) { LoginScreen(this@MainActivity, navController) }
                composable(Screen.AboutUs.route) { AboutUsScreen(this@MainActivity, navController) }
                // The origin segment is needed to match the route but is not read here; the screen
                // receives only the controller.
                composable(Screen.feedback.route + "/{origin}") { feedbackScreen(this@MainActivity, navController) }
                composable(Screen.fontDecorationScreen.route) { fontDecorationScreen(this@MainActivity, navController) }
                composable(Screen.notificationScreen.route) { notificationScreen(this@MainActivity, navController) }
                composable(Screen.rateusscreen.route) { rateusScreen(this@MainActivity, navController) }
                composable(Screen.resetScreen.route) { resetScreen(this@MainActivity, navController) }
                composable(Screen.settingMenuprivacyandterms.route) { settingMenuprivacyandterms(this@MainActivity, navController) }
                composable(Screen.talktosupport.route) { talktosupport(this@MainActivity, navController) }
                composable(Screen.themeColorSelectScreen.route) { themeColorSelectScreen(this@MainActivity, navController) }
                composable(Screen.wallpaperHome.route) { WallpaperHome(this@MainActivity, navController) }
                // A fixed route: wallpapers followed by SAVED_IMAGES opens the saved list rather
                // than a category.
                composable(Screen.wallpapers.route + "/" + SAVED_IMAGES) { SavedImages(this@MainActivity, navController) }
                composable(Screen.wallpapers.route + "/{categoryid}/{name}") {
                    // A route only matches when both segments are present, so these non-null
                    // assertions hold for every matched navigation.
                    Wallpapers(this@MainActivity, navController, it.arguments?.getString("categoryid")!!, it.arguments?.getString("name")!!)
                }
                composable(Screen.wallpapersdownload.route + "/{imageindex}/{name}/{categoryid}") {
                    val arguments = it.arguments!!
                    // The image index is passed on as the raw path String, not parsed.
                    singleimage(arguments.getString("imageindex")!!, this@MainActivity, navController, arguments.getString("name")!!, arguments.getString("categoryid")!!)
                }
                composable(Screen.readingplanshome.route) { readingplanshome(this@MainActivity, navController) }
                composable(Screen.plansbycategory.route) { plansbycategory(this@MainActivity, navController) }
                composable(Screen.readingplansearchScreen.route) { readingplansearchScreen(this@MainActivity, navController) }
                composable(Screen.overAllreadingPlans.route) { overAllreadingPlans(this@MainActivity, navController) }
                composable(Screen.activePlanScreen.route) { activePlanScreen(this@MainActivity, navController) }
                composable(Screen.readingplanDescScreen.route) { readingplandesc(this@MainActivity, navController) }
            }
            // Keyed on Unit, this runs once when the content first enters composition, not on each
            // recomposition; a null extras becomes an empty Bundle, so startupSequence always
            // receives one.
            LaunchedEffect(Unit) {
                startupSequence(this@MainActivity, scope, navController, intent.extras ?: Bundle())
            }
            // Composed outside the NavHost, so it stays present whichever route is showing.
            DataSyncDialog(this@MainActivity)
            // Asks for the notification permission while a screen raises permisstionask.
            val askNotifications = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { permisstionask.value = false }
            // The effect only exists while the flag is true, so it launches one request; once the
            // callback clears the flag the effect leaves, and a later true asks again.
            if (permisstionask.value) LaunchedEffect(Unit) { askNotifications.launch(Manifest.permission.POST_NOTIFICATIONS) }
        }
    }
}

/** Set to 1 once the saved settings have been loaded in this process. */
var firsttimesharedprefresncevalueassign = 0

/** Loads what the screens share: every verse of the Bible table. */
fun loadAllVerses(mainActivity: MainActivity) {
    // The provider is scoped to the activity, so repeated calls reuse one verse_viewModel;
    // whatever displayAllverseList returns replaces collectionofverse.
    collectionofverse = ViewModelProvider(mainActivity)[verse_viewModel::class.java].displayAllverseList()
}

/** The channel of the daily verse notification. */
fun createNotificationChannel(mainActivity: MainActivity) {
    // The app_name string serves as both the channel id and its visible name, so notifications
    // meant for this channel must be posted with that same id.
    val channel = NotificationChannel(
        mainActivity.getString(R.string.app_name), mainActivity.getString(R.string.app_name),
        NotificationManager.IMPORTANCE_HIGH
    )
    // The safe call skips channel creation if the service lookup returns null.
    mainActivity.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
}
