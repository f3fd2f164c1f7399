package com.velrovan.nivstudybibleandcommentary

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.collectionofverse
import com.velrovan.nivstudybibleandcommentary.view.home.HomeScreen
import com.velrovan.nivstudybibleandcommentary.view.image.singleimage
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.SAVED_IMAGES
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.SavedImages
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.WallpaperHome
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.Wallpapers
import com.velrovan.nivstudybibleandcommentary.view.startupSequence
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_viewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val scope = rememberCoroutineScope()
            NavHost(navController, startDestination = Screen.home.route + "/{booknum}/{chapternum}/{bookname}/{versenum}") {
                composable(Screen.home.route + "/{booknum}/{chapternum}/{bookname}/{versenum}") {
                    HomeScreen(this@MainActivity, navController, it.arguments)
                }
                composable(Screen.wallpaperHome.route) { WallpaperHome(this@MainActivity, navController) }
                composable(Screen.wallpapers.route + "/" + SAVED_IMAGES) { SavedImages(this@MainActivity, navController) }
                composable(Screen.wallpapers.route + "/{categoryid}/{name}") {
                    Wallpapers(this@MainActivity, navController, it.arguments?.getString("categoryid")!!, it.arguments?.getString("name")!!)
                }
                composable(Screen.wallpapersdownload.route + "/{imageindex}/{name}/{categoryid}") {
                    val arguments = it.arguments!!
                    singleimage(arguments.getString("imageindex")!!, this@MainActivity, navController, arguments.getString("name")!!, arguments.getString("categoryid")!!)
                }
                listOf(
                    Screen.menu, Screen.hambarMenuScreen, Screen.themesixhomeScreen, Screen.AboutUs, Screen.feedback,
                    Screen.fontDecorationScreen, Screen.loginscreen, Screen.newSettingScreen, Screen.notificationScreen,
                    Screen.rateusscreen, Screen.resetScreen, Screen.settingMenuprivacyandterms, Screen.talktosupport,
                    Screen.themeColorSelectScreen, Screen.readingplanshome, Screen.readingplanDescScreen,
                    Screen.readingplansearchScreen, Screen.plansbycategory, Screen.overAllreadingPlans,
                    Screen.activePlanScreen, Screen.subscription,
                ).forEach { screen -> composable(screen.route) { Text(screen.route) } }
            }
            LaunchedEffect(Unit) {
                startupSequence(this@MainActivity, scope, navController, intent.extras ?: Bundle())
            }
        }
    }
}

/** Set to 1 once the saved settings have been loaded in this process. */
var firsttimesharedprefresncevalueassign = 0

/** Loads what the screens share: every verse of the Bible table. */
fun viewModuleDeclare(mainActivity: MainActivity) {
    collectionofverse = ViewModelProvider(mainActivity)[verse_viewModel::class.java].displayAllverseList()
}

/** The channel of the daily verse notification. */
fun createNotification(mainActivity: MainActivity) {
    val channel = NotificationChannel(
        mainActivity.getString(R.string.app_name), mainActivity.getString(R.string.app_name),
        NotificationManager.IMPORTANCE_HIGH
    )
    mainActivity.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
}
