/*
 * One menu entry: id, name, image, description and two colour strings.
 */
package com.velrovan.nivstudybibleandcommentary.view

data class menus(
    val id:Int, val menuName:String,
    val menuImage:Int, val menuDesc:String,
    val backgroundColor1:String,
    val backgroundColor2:String)
