package com.velrovan.nivstudybibleandcommentary.view.home

import com.velrovan.nivstudybibleandcommentary.view.SettingEntitys

/**
 * Starts as loading, with an empty MenuList and Error false.
 */
data class ModuleMenuList(
    val Loading : Boolean = true,
    val MenuList : List<SettingEntitys> = listOf(),
    val Error : Boolean = false
)
