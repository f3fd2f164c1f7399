/*
 * Draws the inside of a like button: a row with the fav drawable followed by the like label,
 * spaced evenly and centred vertically. The composable is an invoke operator, so an instance is
 * called like a function from the button's content slot, and the activity it holds is only used as
 * the context for reading the dark setting.
 */
package com.velrovan.nivstudybibleandcommentary.view.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import com.velrovan.nivstudybibleandcommentary.view.utils

class SingleImageLikeButtonContent(
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        outlinedButtonScope: RowScope
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(
                    id = R.drawable.fav
                ),
                contentDescription = "",
                modifier = Modifier.size(utils.icons.dp),
                colorFilter = ColorFilter.tint(
                    color = if (!utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    )
                        Color.Black
                    else Color.Black
                )
            )
            // The label text comes from string resources, so it follows the device locale.
            Text(
                text = stringResource(
                    id = R.string.label_like
                ),
                color = Color.Black,
                fontSize = 13.nonScaledSp,
                fontFamily = FontFamily(
                    Font(
                        resId = R.font.regular
                    )
                )
            )
        }
    }
}
