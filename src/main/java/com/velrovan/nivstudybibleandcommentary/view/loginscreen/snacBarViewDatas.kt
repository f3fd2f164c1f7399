/*
 * Pairs a snackbar title with an enable flag; the defaults are disabled and untitled.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

data class snacBarViewDatas(
    val title : String = "",
    val isEnable : Boolean = false,
)
