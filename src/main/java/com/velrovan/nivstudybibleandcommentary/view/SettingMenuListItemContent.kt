/*
 * Composes one settings entry: the user's profile card when logged in, or otherwise a SettingCard
 * built from the single handler passed in. Unlike SettingMenuItemsItem, this entry does not check
 * handler.isEnable.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SettingMenuListItemContent(
    private val isUserLoggedIn: Boolean,
    private val isDark: Boolean,
    private val themeColor: Color,
    private val userName: String,
    private val userMailId: String,
    private val profileImageUrl: String,
    private val handler: SettingMenuHandler,
    private val switchObject: @Composable (Int) -> Unit,
    private val onClickMenuView: (Int, String) -> Unit,
    private val moreAppsNavigation: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        if (isUserLoggedIn) {
            // userName, userMailId and profileImageUrl are used only on this branch.
            UserProfileView(
                isDark = isDark,
                themeColor = themeColor,
                userName = userName,
                userMailId = userMailId,
                ProfileImageUrl = profileImageUrl
            )
        } else {
            // The last argument is the negation of isToggleAvilable, the same way
            // SettingMenuItemsItem calls SettingCard.
            SettingCard(
                handler,
                themeColor,
                isDark,
                switchObject,
                onClickMenuView,
                moreAppsNavigation,
                !handler.isToggleAvilable
            )
        }
    }
}
