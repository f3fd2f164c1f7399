/*
 * Composes the menu entry at a given index of items as a SettingCard, skipping entries whose
 * isEnable is false.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SettingMenuItemsItem(
    private val items: List<Any?>,
    private val themeColor: Color,
    private val isDark: Boolean,
    private val switchObject: @Composable (Int) -> Unit,
    private val onClickMenuView: (Int, String) -> Unit,
    private val moreAppsNavigation: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Every element of items must be a SettingMenuHandler; any other type throws
        // ClassCastException here.
        val settingMenuItem = items[index] as SettingMenuHandler
        // A disabled entry composes nothing, leaving an empty item in the list.
        if (settingMenuItem.isEnable) {
            SettingCard(
                settingMenuItem,
                themeColor,
                isDark,
                switchObject,
                onClickMenuView,
                moreAppsNavigation,
                !settingMenuItem.isToggleAvilable
            )
        }
    }
}
