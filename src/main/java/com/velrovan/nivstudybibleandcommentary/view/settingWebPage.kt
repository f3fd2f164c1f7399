package com.velrovan.nivstudybibleandcommentary.view

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController

/** A settings screen that shows one web page: talk to support, FAQ, feedback. */
@Composable
fun settingWebPage(title: String, url: String, navController: NavHostController) {
    SettingSubScreen(title, navController) {
        AndroidView({ WebView(it).apply { loadUrl(url) } }, Modifier.fillMaxSize())
    }
}
