/*
 * Sealed set of the three wallpaper destinations, each carrying the route string taken from the
 * matching Screen entry.
 */
package com.velrovan.nivstudybibleandcommentary.view.wallpaper

import com.velrovan.nivstudybibleandcommentary.navigation.Screen

sealed class WallpaperScreens(val screen: String) {
    object WallaperDownload :  WallpaperScreens(Screen.wallpapersdownload.route)
    object WallpaperHome :  WallpaperScreens(Screen.wallpaperHome.route)
    object Wallpapers : WallpaperScreens(Screen.wallpapers.route)
}
