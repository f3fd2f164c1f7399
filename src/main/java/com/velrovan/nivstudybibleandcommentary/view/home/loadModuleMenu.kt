/*
 * Builds the module menu once, using the loading flag of _loadModuleMenuList as the guard. The
 * first call replaces the value with a non-loading list of four fixed entries, each pairing an
 * icon, a label and a navigation route.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.SettingEntitys

/** Fills the module menu once; Subscription stays the last entry. */
fun loadModuleMenu() {
    // Only a call made while loading is still true fills the list; every later call returns here.
    if (!_loadModuleMenuList.value.loading) return
    _loadModuleMenuList.value = ModuleMenuList(
        loading = false,
        menuList = listOf(
            SettingEntitys(1, R.drawable.module_readingplans, "Reading Plans", Screen.readingplanshome.route),
            SettingEntitys(2, R.drawable.module_wallpapers, "Wallpapers", Screen.wallpaperHome.route),
            SettingEntitys(3, R.drawable.module_settings, "Settings", Screen.newSettingScreen.route),
            SettingEntitys(4, R.drawable.module_subscription, "Subscription", Screen.subscription.route),
        )
    )
}
