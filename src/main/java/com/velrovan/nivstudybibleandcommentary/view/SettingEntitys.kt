package com.velrovan.nivstudybibleandcommentary.view

/** One entry of a menu: its icon, its name and the route that it opens. */
data class SettingEntitys(val id: Int, val image: Int, val name: String, val route: String)
