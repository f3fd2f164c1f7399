/*
 * Shows a full-screen dimmed overlay with a bottom card of module menu icons while the sheet flag
 * is true, or an exact-alarm permission prompt in place of the card while a menu action has asked
 * for it. Menu data comes from a StateFlow, and loadModuleMenu is called whenever this runs with
 * the sheet open. A single remembered boolean is handed to the menu content and read here to
 * choose between the card and the prompt. Each prompt button resets that boolean, after either
 * cancelling active alarms or opening the system exact-alarm settings.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Intent
import android.graphics.Color.parseColor
import android.net.Uri
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.animation.core.MutableTransitionState
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.ui.theme.shadow
import com.velrovan.nivstudybibleandcommentary.view.AlarmScreens.disableAllActiveAlarmsWhenClickCancel
import com.velrovan.nivstudybibleandcommentary.view.home.ModuleMenuList
import com.velrovan.nivstudybibleandcommentary.view.home.noRippleClickable
import com.velrovan.nivstudybibleandcommentary.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Everything below the state setup is drawn only when modelbottomsheetsingleswipe is true; when it
 * is false, this composes nothing visible.
 */
@Composable
fun ModalBottomSheetSingleSwipe(
    navController: NavController,
    fontFamily: MutableState<FontFamily>,
    darkmode: MutableState<Boolean>,
    theme: MutableState<String>,
    mainActivity: MainActivity,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>,
    loadModuleMenu: () -> Unit,
    loadModuleMenuList: StateFlow<ModuleMenuList>,
    modelbottomsheetsingleswipe: Boolean,
    closeModelBottomSheet:()->Unit

) {
    // Collection pauses while the lifecycle is below STARTED, and each new ModuleMenuList emitted
    // triggers recomposition.
    val iconSettingMenusState = loadModuleMenuList.collectAsStateWithLifecycle()
    // to determine when the "set alarm" menu is clicked, enabling the display of the alarm permission screen.
    var reuestAlarmPermission = remember { mutableStateOf(false)}
    // These list states are remembered outside the visibility check, so they stay in composition
    // while the sheet is hidden.
    val oldtestmentbooklazycolumn = rememberLazyListState()
    val newtestmentbooklazycolumn = rememberLazyListState()
    rememberCoroutineScope()
    // Using the activity as the owner returns the activity-scoped alarm view model, the same
    // instance other callers scoped to this activity get.
    val model = ViewModelProvider(mainActivity).get(alarmclock_viewModel::class.java)

    if (modelbottomsheetsingleswipe) {
        // Called during composition, so it runs again on every recomposition while the sheet is
        // shown.
        loadModuleMenu()
        // When the resource is "false", the count is one less than the list size, so a list of 6
        // entries gives 5. An empty list gives -1 here.
        val menuListSize  = if(stringResource(R.string.label_Subscription_enable)=="false"){
           iconSettingMenusState.value.menuList.size.minus(1)
        }else{
            iconSettingMenusState.value.menuList.size
        }
        val context = LocalContext.current
        val interactionSource = MutableInteractionSource()

        // Tapping the shaded area closes the sheet, but the click is disabled while the permission
        // prompt is up, so taps around the prompt do not dismiss it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(shadow)
                .clickable(
                    enabled = !reuestAlarmPermission.value,
                    onClick = closeModelBottomSheet
                ),
            Alignment.TopStart
        ) {
            // In the card branch below, the card's empty no-ripple click handler takes taps on the
            // card itself, so they do not reach the Box handler that closes the sheet.
            if (reuestAlarmPermission.value) {
                // Cancel disables the active alarms and hides the prompt, leaving the sheet open.
                // Allow opens settings and also closes the sheet. The theme string goes through
                // parseColor, which throws on a string it cannot parse.
                alarmPermission(cancelAlarm = {
                    disableAllActiveAlarmsWhenClickCancel(
                        model,
                        context = mainActivity
                    )
                    reuestAlarmPermission.value = false
                }, onAllow = {
                    val intent = Intent(ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                        // The package URI makes the settings screen open for this app instead of a
                        // general list.
                        data = Uri.parse("package:${mainActivity.packageName}")
                    }
                    mainActivity.startActivity(intent)
                    closeModelBottomSheet()
                    reuestAlarmPermission.value = false
                }, Color(parseColor(theme.value)), mainActivity,modifier = Modifier.align(Alignment.Center))
            } else {
                // this code is for construct bottomsheet dialog layout
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable(onClick = {})
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
                    backgroundColor = if (darkmode.value) Color.Black else Color.White
                ) {
                    // While loading, an empty grid with the same column rule is composed. That
                    // rule gives 3 columns, or 4 when TabDevice(context) is true.
                    if (iconSettingMenusState.value.loading) {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(if (!TabDevice(context)) 3 else 4)
                        ) {}
                    } else {
                        // this code is for specify the row of bottomsheet
                        if (menuListSize > -1) {
                            // This is reached only when menuListSize is zero or more. An empty
                            // list with subscriptions disabled yields -1, and then no grid is
                            // drawn.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(if (!TabDevice(context)) 3 else 4)
                            ) {
                                // Adds the menu cells inside the grid's scope. It gets the
                                // computed count, the permission flag that lets a menu action
                                // switch this overlay to the prompt, and the two remembered list
                                // states.
                                modelBottomSheetMenuContent(
                                    menuListSize,
                                    interactionSource,
                                    mainActivity,
                                    closeModelBottomSheet,
                                    navController,
                                    bookListPopup,
                                    coroutineScope,
                                    iconSettingMenusState,
                                    reuestAlarmPermission,
                                    pagerState,
                                    oldtestmentbooklazycolumn,
                                    newtestmentbooklazycolumn,
                                    darkmode
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
