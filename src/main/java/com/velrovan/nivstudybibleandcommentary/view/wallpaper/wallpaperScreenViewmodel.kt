/*
 * Holds wallpaper screen state and decides where back navigation goes and whether a wallpaper
 * fetch starts. Back handling reads the shared utils.APPTHEME and utils.screenBackHandler values,
 * so those must be set before a back event arrives. The fetch is skipped when listofwallpapers
 * already holds items.
 */
package com.velrovan.nivstudybibleandcommentary.view.wallpaper

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.utils

class wallpaperScreenViewmodel : ViewModel() {

     /**
      * Compose state, so any composable reading it recomposes when it is reassigned.
      */
     var wallpaperScreenApiState by mutableStateOf(false)
     /**
      * Only the wallpaper home route yields a destination. The wallpapers, download and any
      * unknown routes all return null.
      */
     fun WallPaperBackHandlerEvent(screen: String):String?{
         return if(screen == Screen.wallpaperHome.route){
             BackEventForWallpaperHome()
        }else if(screen == Screen.wallpapers.route){
            null
        }else if(screen == Screen.wallpapersdownload.route){
            null
        }else null
    }
    /**
     * Picks the return route from theme and origin: theme 2 with "Menu" gives menu, theme 6 with
     * "themeSixHomeScreen" gives themesixhomeScreen, theme 4 with "Menu" gives hambarMenuScreen.
     * Every other combination falls through to home.
     */
    fun BackEventForWallpaperHome(): String = if(utils.APPTHEME==2){
        if(utils.screenBackHandler == "Menu"){
            Screen.menu.route
        }else{
            // Home takes four path arguments, filled here with the literal text "null " segments.
            Screen.home.route + "/null /null /null /null"
        }
    }else if(utils.APPTHEME == 6){
        if(utils.screenBackHandler == "themeSixHomeScreen"){
            Screen.themesixhomeScreen.route
        }else{
            Screen.home.route + "/null /null /null /null"
        }
    }else if(utils.APPTHEME==4){
        if(utils.screenBackHandler == "Menu"){
            Screen.hambarMenuScreen.route
        }else{
            Screen.home.route + "/null /null /null /null"
        }
    } else {
        Screen.home.route + "/null /null /null /null"
    }
    fun wallpaperApiCall(
        mainActivity: MainActivity,
        imagecategory_id:String,
        onLoadingState: () -> Unit,
        onSuccessState: () -> Unit,
        onFailerState: () -> Unit
    ){
        // When the list already has items, none of the three callbacks fire, so the caller keeps
        // whatever UI state it had.
        if (listofwallpapers.isNullOrEmpty()) {
            onLoadingState()
           getwallpapersfromcategoryId(
                mainActivity = mainActivity,
               imagecategory_id = imagecategory_id,
                successState = onSuccessState,
                errorState = onFailerState
            )
        }
    }
}
