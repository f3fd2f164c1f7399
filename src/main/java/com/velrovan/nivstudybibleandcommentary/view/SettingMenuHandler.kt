package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One row of the settings list: its icon (drawable or vector), card shape and padding, title,
 * whether it carries a switch, the route it opens (null: none) and whether it is drawn at all.
 */
data class SettingMenuHandler(
    val id: Int,
    val imageVector: ImageVector?,
    val imageId: Int?,
    val shape: Shape,
    val titleName: String,
    val padding: PaddingValues,
    val isToggleAvilable: Boolean,
    val screen: String? = null,
    val isEnable: Boolean = true,
)
