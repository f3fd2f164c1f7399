/*
 * Load state for settings menus: starts loading with no SettingEntitys and Error false.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import com.velrovan.nivstudybibleandcommentary.view.SettingEntitys

data class SettingMenusState(
    val Loading : Boolean = true,
    val settingMenus : List<SettingEntitys> = listOf(),
    val Error : Boolean =false
)
