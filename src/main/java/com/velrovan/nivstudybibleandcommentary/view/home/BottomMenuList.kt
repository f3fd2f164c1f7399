/*
 * Load state for bottompopup items: starts loading, empty, Error false.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

data class BottomMenuList(
    val Loading : Boolean = true,
    val MenuList : List<bottompopup> = listOf(),
    val Error : Boolean = false
)
