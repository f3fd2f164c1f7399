/*
 * Top-level shared state: four StateFlows with loading defaults, and two Compose states for the
 * popups.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Declared var, so the whole flow can be swapped.
 */
var _listofbottompopup : MutableStateFlow<BottomMenuList> = MutableStateFlow(BottomMenuList())

val _iconsSetting : MutableStateFlow<SettingMenusState> = MutableStateFlow(SettingMenusState())

val _loadModuleMenuList : MutableStateFlow<ModuleMenuList> = MutableStateFlow(ModuleMenuList())

val _navBarMenuList : MutableStateFlow<NavBarMenuListState> = MutableStateFlow(NavBarMenuListState())

var autoPopupShow by mutableStateOf<AutoPopupStates>(AutoPopupStates.DAILY_VERSE)

/**
 * Pair of two flags, both false at start.
 */
var NotificationPopupState by mutableStateOf(Pair(false, false))

/**
 * Suspends while it animates the list back to item 0.
 */
suspend fun LazyListState.scrollToTop() = animateScrollToItem(index = 0)
