package com.velrovan.nivstudybibleandcommentary.view.image

import android.content.Intent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.Utils.Development
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.SAVED_IMAGES
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The handlers of the image info sheet (BottomSheetimage), built at composition, run on click.

/** "Saved": the saved (favourite) images. */
fun onClickNavigate(navController: NavController): () -> Unit = {
    navController.navigate(Screen.wallpapers.route + "/" + SAVED_IMAGES)
}

/** "Images": the image categories. */
fun onClickNavigateSecond(navController: NavController): () -> Unit = {
    navController.navigate(Screen.wallpaperHome.route)
}

/** "Share": hides the sheet, then shares the app's link. */
@OptIn(ExperimentalMaterialApi::class)
fun onClickShare(mainActivity: MainActivity, coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState): () -> Unit = {
    coroutineScope.launch {
        sheetState.hide()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, Development().getShareUrl() + mainActivity.packageName)
        mainActivity.startActivity(Intent.createChooser(send, null))
    }
}

/** "Hide": hides the sheet. */
@OptIn(ExperimentalMaterialApi::class)
fun onClickHide(coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState): () -> Unit = {
    coroutineScope.launch { sheetState.hide() }
}
