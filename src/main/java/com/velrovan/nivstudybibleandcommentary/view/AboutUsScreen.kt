/*
 * Draws the About Us screen in Compose: a top bar built by AboutUsScreenTopBarContent from the
 * dark-mode flag and the theme colour, the app name, and a share button. The button's enabled flag
 * lives in remembered state. A tap switches it off, opens the system chooser with the store link,
 * and a coroutine calling setShareHandleAfterDelay switches it back on, so repeated taps cannot
 * stack several choosers.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.Utils.Development
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode
import com.velrovan.nivstudybibleandcommentary.view.home.theme
import kotlinx.coroutines.launch

/**
 * About Us: the app's name and a share button that sends the app's store link; the button rests a
 * second after each share. System back goes where AboutUsUiBackAction says.
 */
@Composable
fun AboutUsScreen(mainActivity: MainActivity, navController: NavHostController) {
    // remember keeps the flag across recompositions but not after the screen leaves the
    // composition, so on return the button starts out enabled.
    val appsharehandle = remember { mutableStateOf(true) }
    // The scope belongs to this composition, so leaving the screen cancels a pending re-enable
    // along with the state it would change.
    val scope = rememberCoroutineScope()
    BackHandler(onBack = AboutUsUiBackAction(navController))
    Scaffold(
        topBar = { TopAppBar(content = AboutUsScreenTopBarContent(darkmode.value, Color(android.graphics.Color.parseColor(theme.value)), navController)) },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) {
        Column(Modifier.padding(it).padding(16.dp)) {
            Text(mainActivity.getString(R.string.app_name), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Button({
                appsharehandle.value = false
                // The shared text is getShareUrl() with this app's package name appended. Passing
                // null to createChooser leaves the system's default chooser heading.
                mainActivity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, Development().getShareUrl() + mainActivity.packageName), null))
                scope.launch { setShareHandleAfterDelay(appsharehandle) }
            }, Modifier.padding(top = 16.dp), enabled = appsharehandle.value) { Text(mainActivity.getString(R.string.share)) }
        }
    }
}
