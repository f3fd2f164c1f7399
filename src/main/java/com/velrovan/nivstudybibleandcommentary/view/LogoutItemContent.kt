/*
 * Draws a single "Logout" row for a lazy list, shown only when the user is logged in and otherwise
 * emitting nothing. The row is a padded, pill-clipped Box holding an icon, the label and a
 * trailing arrow, and a tap inside the padding calls the supplied callback. Colors follow one rule
 * throughout: dark mode uses black and white, light mode derives from themeColor.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.view.home.noRippleClickable

/**
 * All four values are fixed at construction, so a changed login state or theme needs a new
 * instance to show up.
 */
class LogoutItemContent(
    private val isUserLoggedIn: Boolean,
    private val onLogoutButtonClick: () -> Unit,
    private val isDark: Boolean,
    private val themeColor: Color,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // When the user is not logged in, nothing is composed, so the item takes no space.
        if (isUserLoggedIn) {
            // Modifier order matters here: padding comes first, so the click area, the CircleShape
            // clip and the background all lie inside the 8dp margin, and CircleShape on a wide box
            // gives rounded, pill-like ends.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp).noRippleClickable {
                        onLogoutButtonClick()

                    }
                    .clip(CircleShape)
                    .background(
                        if (isDark) {
                            Color.Black
                        } else {
                            // In light mode the background is themeColor at 10% opacity, a faint
                            // tint of the theme.
                            themeColor.copy(alpha = .1f)
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp), // Apply padding to the row
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.loginicon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(25.dp),
                        tint = if (isDark) {
                            Color.White
                        } else {
                            themeColor
                        }
                    )
                    // Padding on an empty Spacer sizes it, so 6dp on each side yields a 12dp gap
                    // between icon and label.
                    Spacer(modifier = Modifier.padding(6.dp))
                    // Weight 1f gives the label all width left after the icon, spacer and arrow,
                    // pushing the arrow to the row's end.
                    Text(
                        text = "Logout",
                        modifier = Modifier.weight(1f),
                        color = if (isDark) {
                            Color.White
                        } else {
                            Color.Black
                        },
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    Icon(
                        imageVector = Icons.Rounded.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.padding(7.dp),
                        tint = Color(0xFFAEBAC8)
                    )
                }
            }
        }
    }
}
