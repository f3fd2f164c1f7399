/*
 * Builds the settings screen. It reads the user's profile from shared preferences, fills the
 * shared SettingFeatureList in the background while a spinner shows, and then renders one lazy
 * list: profile block, section header, one card per menu entry, and a logout item. Dialog
 * visibility lives in remembered boolean states. Those states are handed to small handler objects
 * that flip them, which drives the alarm permission dialog, the logout dialog and the slide-in
 * delete-account screen. SettingCard draws each entry and sends its clicks either to the
 * navigation callback with the entry's route or to the more-apps action.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBackToHomeScreen
import com.velrovan.nivstudybibleandcommentary.view.home.darkmode
import com.velrovan.nivstudybibleandcommentary.view.home.noRippleClickable
import com.velrovan.nivstudybibleandcommentary.view.home.theme
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.DeleteAccountScreen
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.LogoutScreen
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Top-level list that lives outside composition and is shared by every visit to the screen.
 * newSettingScreen starts loadSettingMenu only while this list is empty, so once it holds entries,
 * later visits show them without reloading.
 */
val SettingFeatureList = arrayListOf<SettingMenuHandler>()
    @Composable
    fun newSettingScreen(mainActivity: MainActivity, navHostController: NavHostController) {
        // A null or empty stored user id marks a guest. isUserLoggedIn is simply the negation of
        // that.
        val userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
        val isGuestUser = userId.isNullOrEmpty()
        val isUserLoggedIn = !isGuestUser
        // An empty stored profile name falls back to the localized guest string. The preference is
        // read twice: once to test it and once to use it.
        val userName = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME).isEmpty())
            mainActivity.resources.getString(R.string.guest)
        else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)
        val userMailId = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_EMAIL).isEmpty())
            ""
        else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_EMAIL)
        // An empty image URL tells UserProfileView to draw the user's initial instead of loading
        // an image.
        val profileImageUrl = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE).isNullOrEmpty())
            ""
        else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE)

        val screenKey = Screen.newSettingScreen.route
        val settingMenuLoader = remember { mutableStateOf(false) }
        // This account entry is rebuilt on every recomposition and is never placed in
        // SettingFeatureList. It reaches the list view as its own argument, is passed on to
        // SettingMenuListItemContent, and carries the login route and the guest flag.
        val userAccountItem = SettingMenuHandler(1,
            null,
            R.drawable.n_login_icon,
            RoundedCornerShape(15.dp),"User Account",
            PaddingValues(10.dp),
            false,
            Screen.loginscreen.route,isGuestUser)

        // LaunchedEffect with a constant key runs once for as long as this branch stays in
        // composition. The loader flag is set on the main thread before the work moves to
        // Dispatchers.Default, so the first frame already shows the spinner.
        if (SettingFeatureList.isEmpty()) {
            LaunchedEffect(true) {
                settingMenuLoader.value = true
                withContext(Dispatchers.Default) {
                    loadSettingMenu(settingMenuLoader)
                }
            }
        }

        // Black in dark mode, otherwise the global theme hex string parsed to an Android color
        // int. The state is passed to themeSwitch, and the window status bar below is reassigned
        // from it on every recomposition, so a new value takes effect on the next frame.
        val statusBarColor = remember {
            mutableStateOf(if (darkmode.value) android.graphics.Color.parseColor("#000000") else android.graphics.Color.parseColor(
                theme.value))
        }

        val openLogOutDialog = remember { mutableStateOf(false) }
        val openDelete = remember { mutableStateOf(false) }

        mainActivity.window.statusBarColor = statusBarColor.value

        // Parsed again on each composition from the stored theme string. That string must be a
        // format android.graphics.Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // parseColor throws IllegalArgumentException.
        val themeColor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
        // This local copy of the dark flag comes from preferences and controls most colors on this
        // screen. The status bar and the delete screen read the global darkmode state instead.
        val isDarkMode =
            remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, utils.dark)) }

        val reuestAlarmPermission = remember { mutableStateOf(false) }
        // The flag is passed to the click handler and to both dialog actions, and the dialog stays up
        // while it remains true.
        if (reuestAlarmPermission.value)
            // The dismiss request does nothing, so tapping outside the dialog does not close it.
            // The buttons tint alarmPermission with the global theme state, not with the
            // preference-based themeColor.
            AlertDialog(
                onDismissRequest = EmptySettingsAction,
                buttons = {
                    alarmPermission(DismissAlarmPermissionDialog(reuestAlarmPermission),
                        OpenExactAlarmSettings(mainActivity, reuestAlarmPermission),
                        Color(android.graphics.Color.parseColor(theme.value)),mainActivity, Modifier)
                }
            )
        // The scaffold and its bars switch between black or dark grey and the theme color or
        // white, depending on isDarkMode.
        Scaffold(
            modifier = Modifier.background(if (isDarkMode.value) Color.Black else Color.White),
            topBar = {
                TopAppBar(
                    modifier = Modifier
                        .background(color = if (isDarkMode.value) Color(0xff454545) else Color.White)
                        .clip(
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 15.dp,
                                bottomStart = 15.dp
                            )
                        ),
                    backgroundColor = if (isDarkMode.value) Color.Black else themeColor
                ) {
                    // The whole isDarkMode state is passed, not its value, so the app bar content
                    // can read it.
                    topAppBarContent(themeColor,isDarkMode,navHostController)
                }
            },
            backgroundColor = if (isDarkMode.value) Color(0xff454545) else Color.White,
        ) {
            // The spinner replaces the list for as long as settingMenuLoader is true.
            if (settingMenuLoader.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (isDarkMode.value) Color.Black else Color.White),
                    contentAlignment = Alignment.Center
                )
                {
                    CircularProgressIndicator(color = if (isDarkMode.value) Color.White else themeColor)
                }
            } else {
                // The switchObject lambda picks the toggle by item id. Id 6 gets dailyVerseSwitch
                // and every other toggled id gets themeSwitch. For example, a card with id 6 and
                // isToggleAvilable true shows the daily verse switch, while a toggled card with id
                // 3 shows the theme switch. The scaffold's inner padding is passed through as the
                // list's content padding.
                SettingMenuListView(
                    themeColor,
                    isDarkMode.value,
                    { itemId -> if (itemId == 6) dailyVerseSwitch(themeColor, mainActivity) else themeSwitch(themeColor,isDarkMode,mainActivity,statusBarColor) },
                    SettingFeatureList,
                    it,
                    SettingScreenClickHandler(mainActivity, navHostController,reuestAlarmPermission,screenKey),
                    OpenDeveloperSite(mainActivity),
                    isUserLoggedIn, SetLogoutDialogOpen(openLogOutDialog),
                    userName, userMailId, profileImageUrl, userAccountItem)

            }
        }
        // The logout dialog also ignores outside taps. ShowDeleteDialog receives both flags, so it
        // can move the user from the logout dialog to the delete screen.
        if (openLogOutDialog.value) {
            AlertDialog(
                onDismissRequest = EmptySettingsAction,
                buttons = {
                    LogoutScreen(userName, userMailId, "",
                        LogoutAction(openLogOutDialog,mainActivity),
                        CloseLogoutDialog(openLogOutDialog),
                        ShowDeleteDialog(openDelete,openLogOutDialog),
                        Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,utils.theme))))
                }
            )
        }


        // The delete screen is drawn after the scaffold, so it sits on top. It enters from one
        // full height below and leaves downward again, each animation taking 800 ms.
        AnimatedVisibility(
            visible = openDelete.value,
            enter = slideInVertically(
                initialOffsetY = { fullHeight -> fullHeight },
                animationSpec = tween(800)
            ),
            exit = slideOutVertically(
                targetOffsetY = { fullHeight -> fullHeight },
                animationSpec = tween(800)
            )
        ) {
            DeleteAccountScreen(
                TabDevice(mainActivity),
                CloseDeleteDialog(openDelete),
                darkmode.value,
                mainActivity,
                openLogOutDialog,
                openDelete
            )
        }

        BackHandler(enabled = false) {
            navigateBackToHomeScreen(navHostController)
        }
    }
    /**
     * Shows the profile row: an avatar circle, then the name, then the email if there is one.
     */
    @Composable
    fun UserProfileView(
        isDark: Boolean,
        themeColor: Color,
        userName: String,
        userMailId: String,
        ProfileImageUrl: String
    ) {

        // The same font resource is wrapped into a FontFamily on each call.
        val fontFamilyRegular = FontFamily(Font(com.velrovan.nivstudybibleandcommentary.R.font.regular))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The border is the theme color at 30% alpha composited over white, which gives an
            // opaque pale tint. For example, a theme of #0000FF gives roughly #B3B3FF.
            Card(
                modifier = Modifier
                    .size(100.dp),
                shape = CircleShape,
                border = BorderStroke(1.dp, themeColor.copy(alpha = 0.3f).compositeOver(Color.White))
            ) {
                // The image is loaded only when a URL exists. The content slot of
                // SubcomposeAsyncImage draws the image once it has loaded, cropped to fill the
                // circle.
                if (ProfileImageUrl.isNotEmpty()) {
                    SubcomposeAsyncImage(
                        model = ProfileImageUrl, // image url
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    ) {
                        SubcomposeAsyncImageContent()
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(5.dp)
                            .clip(CircleShape)
                            .background(themeColor.copy(alpha = 0.3f).compositeOver(Color.White)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The fallback avatar shows the first character of the name, uppercased
                        // with the default locale. For example, "reader" shows "R".
                        Text(
                            text = userName.first().toString().uppercase(Locale.getDefault()),
                            modifier = Modifier.align(Alignment.Center),
                            color = themeColor,
                            fontSize = 30.nonScaledSp
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .weight(1F)
            ) {
                Text(
                    text = userName,
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = 24.nonScaledSp,
                    fontWeight = FontWeight.Bold, fontFamily = fontFamilyRegular
                )
                Spacer(modifier = Modifier.padding(10.dp))
                // The email line appears only for a non-empty address. Guests get "" from
                // newSettingScreen, so they see only their name.
                if (userMailId.length != 0) {
                    Text(
                        text = userMailId,
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = 18.nonScaledSp,
                        fontWeight = FontWeight.Normal, fontFamily = fontFamilyRegular
                    )
                }
            }
        }
    }

    /**
     * Lays out four sections in a fixed order: the profile and account block, the section header,
     * one item per SettingFeatureList entry, and the logout item last.
     */
    @Composable
    fun SettingMenuListView(themeColor:Color,
                            isDark:Boolean,
                            switchObject: @Composable (Int) -> Unit,
                            SettingFeatureList: List<SettingMenuHandler>,
                            paddingValues: PaddingValues,
                            onClickMenuView: (Int, String) -> Unit,
                            moreAppsNavigation: () -> Unit,
                            isUserLoggedIn: Boolean,
                            onLogoutButtonClick: () -> Unit,
                            userName: String,
                            UserMailId: String,
                            ProfileImageUrl: String,
                            userAccountItem: SettingMenuHandler) {
        LazyColumn(modifier = Modifier.background(if (isDark) Color(0xff454545) else Color.White),contentPadding = paddingValues) {

            item {
                with(SettingMenuListItemContent(
                    isUserLoggedIn,
                    isDark,
                    themeColor,
                    userName,
                    UserMailId,
                    ProfileImageUrl,
                    userAccountItem,
                    switchObject,
                    onClickMenuView,
                    moreAppsNavigation
                )) { invoke() }
            }
            item {
                settingMenuSectionHeader()
            }
            // it is the index into SettingFeatureList. SettingMenuItemsItem receives the whole list
            // together with that index.
            items(count = SettingFeatureList.size) {
                // Only the index is passed to invoke. The item object indexes into the list it was
                // built with, which is the same list used for the count.
                with(SettingMenuItemsItem(SettingFeatureList, themeColor, isDark, switchObject, onClickMenuView, moreAppsNavigation)) { invoke(it) }
            }
            item {
                // The logout content receives isUserLoggedIn, so it can show or hide itself for
                // guests.
                with(LogoutItemContent(isUserLoggedIn, onLogoutButtonClick,isDark,themeColor)) { invoke() }
            }

        }
    }
    /**
     * Draws one menu entry as a rounded tinted box. In order, it shows an optional icon, the
     * title, and then either a toggle or a right arrow.
     */
    @Composable
    fun SettingCard(
        item: SettingMenuHandler,
        themeColor: Color,
        isDark: Boolean,
        switchObject: @Composable (Int) -> Unit,
        onClickMenuView: (Int, String) -> Unit,
        moreAppsNavigation: () -> Unit,
        enable:Boolean = true,
    ) {
        val fontFamilyRegular = FontFamily(Font(com.velrovan.nivstudybibleandcommentary.R.font.regular))
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(item.padding)
            .noRippleClickable(enable) {
                // Every click that gets through stores the current epoch milliseconds, as a
                // string, in TEMPSURVAYID. This happens before routing and even when nothing else
                // happens.
                TEMPSURVAYID = Calendar.getInstance().timeInMillis.toString()
                // An entry with a route always goes to onClickMenuView. An entry without a route
                // acts only if its id is 16, which opens the more-apps action; any other
                // route-less entry does nothing beyond the timestamp.
                if (item.screen != null) {
                    // Normal Screen Navigation
                    onClickMenuView(item.id, item.screen)
                } else {
                    // There is no screen for navigation
                    // Navigate to More Apps
                    if (item.id == 16)
                        moreAppsNavigation()
                }
            }
            .clip(item.shape)
            .background(if (isDark) Color.Black else themeColor.copy(alpha = 0.1f)), contentAlignment = Alignment.TopStart) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp)
            ) {
                // A drawable resource takes precedence over an image vector. If neither is set, no
                // icon is drawn, but the spacer still indents the title.
                if (item.imageId != null)
                    Icon(
                        painter = painterResource(item.imageId),
                        contentDescription = "",
                        modifier = Modifier
                            .size(25.dp),
                        tint = if (isDark) Color.White else themeColor
                    )
                else if (item.imageVector != null)
                    Icon(
                        imageVector = item.imageVector,
                        contentDescription = "",
                        modifier = Modifier
                            .size(25.dp),
                        tint = if (isDark) Color.White else themeColor
                    )

                Spacer(modifier = Modifier.padding(6.dp))

                Text(
                    text = item.titleName,
                    modifier = Modifier
                        .weight(1F),
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium, fontFamily = fontFamilyRegular
                )
                // Switch Composable.
                if (item.isToggleAvilable)
                    // Toggle entries show the switch chosen by the id-based lambda from
                    // newSettingScreen and no arrow. Tapping the card still runs the click handler
                    // above.
                    switchObject(item.id)
                else
                    Icon(
                        Icons.Rounded.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(7.dp),
                        tint = Color(0xffaebac8)
                    )
            }
        }
    }
