package com.velrovan.nivstudybibleandcommentary.view.home

import com.velrovan.nivstudybibleandcommentary.view.SettingEntitys

/**
 * Starts as loading, with an empty menuList and Error false.
 */
data class ModuleMenuList(
    val loading : Boolean = true,
    val menuList : List<SettingEntitys> = listOf(),
    val Error : Boolean = false
)
