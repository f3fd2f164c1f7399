/*
 * One nav bar entry with id, image and name; its SubList of SettingEntitys defaults to empty.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import com.velrovan.nivstudybibleandcommentary.view.SettingEntitys

data class NavBarSubList(
    val MainMenuId: Int,
    val MainMenuImage: Int,
    val MainMenuName: String,
    val isHaveSubList: Boolean,
    val SubList: List<SettingEntitys> = listOf()
)
