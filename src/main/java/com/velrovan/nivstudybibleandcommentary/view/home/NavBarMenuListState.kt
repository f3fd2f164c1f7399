/*
 * Load state for NavBarSubList entries: starts loading, empty, Error false.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

data class NavBarMenuListState(
    val Loading : Boolean = true,
    val MenuList : List<NavBarSubList> = listOf(),
    val Error : Boolean = false
)
