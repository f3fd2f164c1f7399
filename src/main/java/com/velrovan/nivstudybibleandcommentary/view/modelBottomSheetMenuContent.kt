/*
 * Adds the module menu's cells to a lazy grid that the caller owns, since it extends LazyGridScope
 * and emits only items. Each cell reads its entry from iconSettingMenusState while composing, so a
 * new menu list recomposes the cells. A tap first closes the bottom sheet through the callback,
 * then navigates to the entry's route.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.ModuleMenuList
import com.velrovan.nivstudybibleandcommentary.view.home.noRippleClickable
import kotlinx.coroutines.CoroutineScope

/** The first menuListSize entries of the module menu; a tap closes the sheet and opens the entry. */
fun LazyGridScope.modelBottomSheetMenuContent(
    menuListSize: Int,
    interactionSource: MutableInteractionSource,
    mainActivity: MainActivity,
    closeModelBottomSheet: () -> Unit,
    navController: NavController,
    bookListPopup: MutableTransitionState<Boolean>,
    coroutineScope: CoroutineScope,
    iconSettingMenusState: State<ModuleMenuList>,
    reuestAlarmPermission: MutableState<Boolean>,
    pagerState: PagerState,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    darkmode: MutableState<Boolean>,
) {
    // Index runs from 0 until menuListSize, so a size of 8 with a 12-entry list shows entries 0 to
    // 7; a size larger than the list makes menuList[index] throw when that cell composes.
    items(menuListSize) { index ->
        val entry = iconSettingMenusState.value.menuList[index]
        // The 10dp padding comes before the click modifier, so the gap around a cell takes no
        // taps.
        Column(
            Modifier
                .padding(10.dp)
                .noRippleClickable {
                    // The sheet is closed before navigating, so it is not left open over the new
                    // destination.
                    closeModelBottomSheet()
                    // entry.route must be a route in navController's graph, or navigate throws.
                    navController.navigate(entry.route)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // entry.image is a drawable resource id, and the entry name also serves as the icon's
            // content description.
            Image(painterResource(entry.image), contentDescription = entry.name, modifier = Modifier.size(40.dp))
            // The text colour is re-read from darkmode on each recomposition: white in dark mode,
            // black otherwise.
            Text(entry.name, color = if (darkmode.value) Color.White else Color.Black, textAlign = TextAlign.Center)
        }
    }
}
