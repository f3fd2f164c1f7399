/*
 * Non-Room holder pairing an id with a Compose image and name.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.compose.ui.graphics.painter.Painter

data class SettingEntity (
    val id:Int,
    val img:Painter,
    val name:String
)
