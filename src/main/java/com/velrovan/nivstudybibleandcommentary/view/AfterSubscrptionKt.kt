/*
 * Builds a modal bottom sheet that tells the user about their subscription, with message text that
 * depends on the subscription type and on stored dates. On each composition it reads the dark-mode
 * flag, the chosen font name and the subscription values from SharedPreferences through
 * utils.sharedHelper. It then picks one message string before it lays out the sheet. A reward-ads
 * subscription gets a countdown to renewal. Other subscriptions are checked against their purchase
 * time; the result goes into the top-level expired flag, which the layout reads later to decide
 * whether to show the "valid up to" date.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top-level mutable flag, so its value outlives a single composition; it is written only in the
 * non-reward-ads branch of AfterSbuscrption.
 */
var expired = false

/**
 * The caller owns modalBottomSheetState and coroutineScope, so it opens the sheet, and this
 * composable hides it from the close icon.
 */
@Composable
fun AfterSbuscrption(
    navController: NavController,
    activity: MainActivity,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope
) {
    val sharedHelper = utils.sharedHelper
    val ct: Context = activity
    val darkmode = sharedHelper.getBoolean(ct, utils.dark)
    val font = sharedHelper.getString(ct, utils.fontis)
    var desc = ""
    // Maps the stored font name to a bundled font. Euphemia is matched against a string resource
    // and the other fonts against literal names; a null or unknown name falls through to Gill Sans
    // Medium.
    val fontFamily = if (font == activity.resources.getString(R.string.fontfamily_euphemia)) {
        FontFamily(Font(R.font.regular))
    } else if (font == "Athelas") {
        FontFamily(Font(R.font.athelasregular))
    } else if (font == "PlayfairDisplay") {
        FontFamily(Font(R.font.playfairdisplayregular))
    } else if (font == "OpenSans") {
        FontFamily(Font(R.font.opensans))
    } else if (font == "AmericanTypewriter") {
        FontFamily(Font(R.font.americantypewriterregular))
    } else if (font == "FlamaSemicondensed") {
        FontFamily(Font(R.font.flamasemicondensed))
    } else if (font == "Kohinoordevanagar") {
        FontFamily(Font(R.font.kohinoordevanagariregular))
    } else {
        FontFamily(Font(R.font.gillsansmedium))
    }
    // Reward-ads subscriptions show how many days are left until renewal
    if (sharedHelper.getInt(ct, "subcribtion_rewared_ads_enable") == 1) {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val currentDate = utils.CurrentDate()
        // getCountOfDays gets the current date and the renewal timestamp, formatted as dd-MM-yyyy,
        // together with the pattern it should parse both with.
        val days = getCountOfDays(
            currentDate,
            sdf.format(sharedHelper.getLong(ct, "subcribtion_valid")),
            "dd-MM-yyyy"
        )
        // A count of 4 or more shows the general validation text. Any lower value, negative ones
        // included, falls through to the countdown messages below.
        if (days >= 4) {

            desc = activity.resources.getString(R.string.date_time_validation)
        } else {
            // Removing "-" from the number's text turns it into its absolute value, so -1 and 1
            // both print as "1". A value of 0 gives the "tomorrow" wording followed by the renewal
            // date.
            desc = if (days.toString().replace("-", "") == "0") {
                activity.resources.getString(R.string.tomorrow_left_the_renewal_of_the_subscription) + " " + sdf.format(
                    sharedHelper.getLong(
                        ct,
                        "subcribtion_valid"
                    )
                )
            } else if (days.toString().replace("-", "") == "1") {
                // The singular "day" string is used only for an absolute value of exactly 1.
                days.toString()
                    .replace("-", "") + " " + activity.resources.getString(R.string.day) + " " + activity.resources.getString(
                    R.string.left_the_renewal_of_the_sub
                ) + " " + sdf.format(
                    sharedHelper.getLong(
                        ct,
                        "subcribtion_valid"
                    )
                )

            } else {
                // For any other count, the absolute value comes first, followed by the plural
                // "days" string, the renewal text and the date. For example, -3 becomes "3 <days>
                // <left the renewal…> <date>".
                days.toString()
                    .replace("-", "") + " " + activity.resources.getString(R.string.days) + " " + activity.resources.getString(
                    R.string.left_the_renewal_of_the_sub
                ) + " " + sdf.format(
                    sharedHelper.getLong(
                        ct,
                        "subcribtion_valid"
                    )
                )

            }
        }

    } else {
        var sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        var currentDate = utils.CurrentDate()
        // For purchased subscriptions the count runs from the purchase time instead of the renewal
        // time.
        var sub_day = getCountOfDays(
            currentDate,
            sdf.format(sharedHelper.getLong(ct, "subcribtion_purchage_time")),
            "dd-MM-yyyy"
        )
        // A count above 1 marks the subscription as expired and shows the validation text.
        // Otherwise the stored subscription description is shown.
        if (sub_day > 1) {
            expired = true
            desc = activity.resources.getString(R.string.date_time_validation)

        } else {
            expired = false
            // The !! requires "subcribtion_date" to hold a string whenever the subscription is not
            // expired; a missing value throws here during composition.
            desc = sharedHelper.getString(ct, "subcribtion_date")!!

        }
    }
    // The layout receives an empty main content, so this composable renders only the sheet. The
    // caller's sheet state decides whether the sheet is visible.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // The close-circle drawable is rotated 45 degrees and acts as the dismiss
                    // button.
                    Image(
                        painter = painterResource(id = R.drawable.closecircle),
                        contentDescription = "Subscription Icon",
                        modifier = Modifier
                            .rotate(45f)
                            .padding(start = 0.dp, top = 5.dp, end = 10.dp, bottom = 0.dp)
                            .size(utils.size25.dp)
                            .clickable(onClick = {
                                coroutineScope.launch {
                                    // hide() is a suspend function that animates the sheet away,
                                    // so it has to run in a coroutine; the click handler itself
                                    // cannot call it directly.
                                    modalBottomSheetState.hide()
                                }
                            })
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.dollar),
                        contentDescription = "Subscription Icon",
                        modifier = Modifier.size(40.dp)
                    )

                    Text(
                        text = stringResource(id = R.string.subscription_info),
                        modifier = Modifier.padding(top = 10.dp),
                        color = Color.Black,
                        fontSize = utils.default_fontSize.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily
                    )
                }
                // Padding of 15.dp on every side of an empty Spacer leaves a gap of 30.dp.
                Spacer(modifier = Modifier.padding(15.dp))
                Text(
                    text = desc,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = Color.Black,
                    fontSize = utils.default_fontSize.nonScaledSp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.padding(15.dp))
                // Because of short-circuit evaluation, expired is only read when the reward-ads
                // flag is off. In that case the else branch above has just set it in this same
                // composition, so the value is current.
                if (!(sharedHelper.getInt(ct, "subcribtion_rewared_ads_enable") == 1) && !expired) {
                    // Lifetime subscriptions are recognised by comparing the stored description
                    // with the lifetime string resource; for them the expiry date is left out.
                    if (!sharedHelper.getString(ct, "subcribtion_date")
                            .equals(activity.resources.getString(R.string.you_have_subscribed_life_time_subscription))
                    ) {
                        Text(
                            text = stringResource(id = R.string.validupto),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = Color.Black,
                            fontSize = utils.default_fontSize.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.padding(3.dp))
                        // The display pattern "MMM dd, yyyy" uses the default locale and is
                        // separate from the dd-MM-yyyy pattern used for the day counting.
                        val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                        val calendar = Calendar.getInstance()
                        // The Calendar converts the stored epoch-millisecond renewal value into a
                        // Date that the formatter can use.
                        calendar.timeInMillis = sharedHelper.getLong(ct, "subcribtion_valid")
                        val validDate = sdf.format(calendar.time)
                        Text(
                            text = validDate!!,
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = Color.Black,
                            fontSize = utils.default_fontSize.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.padding(15.dp))
                    }

                }
            }
        },
        sheetState = modalBottomSheetState
    ) {
    }
}
