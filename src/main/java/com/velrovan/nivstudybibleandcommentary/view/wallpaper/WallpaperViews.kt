/*
 * Builds the wallpaper pages: the category list, the image grid of one category and the grid of
 * saved images. All three share WallpaperScreen for the title, the retry page and back handling.
 * Each loading page keeps a failed flag, and a LaunchedEffect keyed on it sends the request on
 * first show and again each time retry sets failed back to false. A category's images live in the
 * file-level listofwallpapers: the category list clears it before navigating, and the grid reads
 * it once loading succeeds. A grid tap puts the image index, the category name and the category id
 * into the viewer route.
 */
package com.velrovan.nivstudybibleandcommentary.view.wallpaper

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.imagecategory.Category
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.model.imagecatapp
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.wallpaper_rep
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Favouriteviewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Under the wallpapers route: the saved (favourite) images instead of a category. */
const val SAVED_IMAGES = "saved"

/** The wallpaper categories of the app (WALLPAPER_APPID); a tap opens one. */
@Composable
fun WallpaperHome(mainActivity: MainActivity, navController: NavController) {
    // null until the answer arrives; orEmpty below shows an empty list in the meantime.
    var categories by remember { mutableStateOf<List<Category>?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Restarts whenever failed changes, but only the change back to false (a retry) sends a new
    // request.
    LaunchedEffect(failed) {
        // Which categories come back depends on the app id stored under WALLPAPER_APPID in
        // settings.
        if (!failed) wallpaper_rep().wallpaperCategoryrep(utils.sharedHelper.getString(mainActivity, utils.WALLPAPER_APPID))
            .enqueue(object : Callback<imagecatapp> {
                override fun onResponse(call: Call<imagecatapp>, response: Response<imagecatapp>) {
                    categories = response.body()?.data?.category_list
                    // A body with no data or no category list counts as a failure, so the retry
                    // page shows instead of an empty list.
                    failed = categories == null
                }

                // A network error or an unreadable answer also switches to the retry page.
                override fun onFailure(call: Call<imagecatapp>, t: Throwable) {
                    failed = true
                }
            })
    }
    // The retry lambda clears failed, which restarts the LaunchedEffect above.
    WallpaperScreen(mainActivity, navController, WallpaperScreens.WallpaperHome, "Wallpapers", failed, { failed = false }) {
        LazyColumn {
            items(categories.orEmpty()) { category ->
                Row(
                    Modifier.padding(8.dp).clickable {
                        // Cleared before navigating so that the Wallpapers page does not start as
                        // loaded with the previous category's images.
                        listofwallpapers = null
                        // Example: category 7 named "Sky Blue" adds "/7/Sky%20Blue" to the route;
                        // Uri.encode stops spaces or slashes in the name from breaking the route.
                        navController.navigate(Screen.wallpapers.route + "/${category.category_id}/${Uri.encode(category.category_name)}")
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(category.cat_thumb_img_url, null, Modifier.size(60.dp), contentScale = ContentScale.Crop)
                    Text(category.category_name, Modifier.padding(start = 12.dp))
                }
            }
        }
    }
}

/** The wallpapers of one category (wallpaperApiCall); a tap opens the image viewer on that image. */
@Composable
fun Wallpapers(mainActivity: MainActivity, navController: NavController, categoryid: String, name: String) {
    // Scoped to the activity, so this page and WallpaperScreen get the same viewmodel instance.
    val viewmodel = ViewModelProvider(mainActivity)[wallpaperScreenViewmodel::class.java]
    var failed by remember { mutableStateOf(false) }
    // Starts as loaded when listofwallpapers already holds images, so no spinner shows; the
    // request below still runs.
    var loaded by remember { mutableStateOf(!listofwallpapers.isNullOrEmpty()) }
    LaunchedEffect(failed) {
        // The first callback marks the request as running, the second ends it and shows the grid,
        // and the third ends it and shows the retry page.
        if (!failed) viewmodel.wallpaperApiCall(mainActivity, categoryid,
            { viewmodel.wallpaperScreenApiState = true },
            { viewmodel.wallpaperScreenApiState = false; loaded = true },
            { viewmodel.wallpaperScreenApiState = false; failed = true })
    }
    WallpaperScreen(mainActivity, navController, WallpaperScreens.Wallpapers, name, failed, { failed = false }) {
        // The spinner shows until the success callback sets loaded.
        if (!loaded) CircularProgressIndicator()
        else ImageGrid(listofwallpapers.orEmpty().map { it.image to it.image_name }) { index ->
            navController.navigate(Screen.wallpapersdownload.route + "/$index/${Uri.encode(name)}/$categoryid")
        }
    }
}

/** The saved (favourite) images, newest first. */
@Composable
fun SavedImages(mainActivity: MainActivity, navController: NavController) {
    // remember reads the list once, so images saved or removed while this page stays composed only
    // show after it is composed again.
    val saved = remember { ViewModelProvider(mainActivity)[Favouriteviewmodel::class.java].getallimages_List() }
    // failed is fixed at false, so the retry page never shows here. The Wallpapers screen id is
    // passed, so back follows the same rule as on a category grid.
    WallpaperScreen(mainActivity, navController, WallpaperScreens.Wallpapers, stringResource(R.string.saved), false, {}) {
        // image_id serves as each image's description, and taps do nothing.
        ImageGrid(saved.map { it.favourite_imageurl to it.image_id }) {}
    }
}

/** A titled page; offline or on a failed answer, the no-internet text and a retry. Back as the viewmodel says. */
@Composable
private fun WallpaperScreen(
    mainActivity: MainActivity, navController: NavController, screen: WallpaperScreens, title: String,
    failed: Boolean, retry: () -> Unit, content: @Composable () -> Unit
) {
    val viewmodel = ViewModelProvider(mainActivity)[wallpaperScreenViewmodel::class.java]
    BackHandler {
        // WallPaperBackHandlerEvent maps the screen id to a route. If it gives a route, popUpTo(0)
        // clears the whole back stack before opening that route; if it gives null, the top entry
        // is popped.
        viewmodel.WallPaperBackHandlerEvent(screen.screen)?.let { navController.navigate(it) { popUpTo(0) } }
            ?: navController.popBackStack()
    }
    Column(Modifier.fillMaxSize().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, fontSize = utils.fontsizefortoppar.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(8.dp))
        // A failure replaces the content entirely while the title stays.
        if (failed) {
            Text(stringResource(R.string.no_internet_desc))
            OutlinedButton(onClick = retry) { Text(stringResource(R.string.feedbace_Retry)) }
        } else content()
    }
}

/** Images in three columns; each image is described by its name. */
@Composable
private fun ImageGrid(images: List<Pair<String, String>>, onTap: (Int) -> Unit) {
    // Three fixed columns: for example, 10 images fill three full rows and one cell of a fourth.
    LazyVerticalGrid(GridCells.Fixed(3)) {
        // The index is the position in images; map keeps the order, so on a category page it is
        // also the position in listofwallpapers.
        itemsIndexed(images) { index, (url, name) ->
            AsyncImage(url, name, Modifier.padding(4.dp).aspectRatio(1f).clickable { onTap(index) }, contentScale = ContentScale.Crop)
        }
    }
}
