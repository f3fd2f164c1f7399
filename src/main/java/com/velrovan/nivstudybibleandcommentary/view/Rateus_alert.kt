/*
 * Shows a five-step rating dialog while rate_us.value is true and sends the user either to an
 * in-app feedback screen or out to a store page, depending on the chosen step. The dialog's state
 * is one remembered index into the five icons entries: -1 means nothing is picked. That index
 * drives the header text, the icons that are drawn filled, the main button's label and colour, and
 * the branch its click takes. Both buttons write the same preference bookkeeping through
 * utils.sharedHelper before acting, and they close the dialog by setting rate_us.value to false.
 * openPlayStore fires a plain ACTION_VIEW intent for the store link.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Context
import android.content.Intent
import android.graphics.Color as AndroidColor
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import com.velrovan.nivstudybibleandcommentary.navigation.Screen

var rateusValue= mutableStateListOf<Int>()

@Composable
fun rateus_alert(
    rate_us: MutableState<Boolean>,
    darkmode:MutableState<Boolean>,
    navController: NavHostController,
    mainActivity: MainActivity,
    screen: String
) {
    // Describes one rating step. image is the idle drawable and imagevisible the highlighted one.
    // text is the caption under the icon. texte and texted are the header and subheader shown once
    // this step is picked. textRate labels the main button and also decides where that button
    // goes, by being compared with the feedback string.
    data class icons(
        val id: Int,
        val image:Int,
        val text:String,
        val imagevisible:Int,
        val texte:String,
        val texted:String,
        val textRate:String
    )

    val sharedHelper = utils.sharedHelper
    val context: Context= mainActivity
    val colorString: String
    // Resolves the colour the main button takes once a step is picked. In dark mode it is black.
    // Otherwise a stored theme string is used when present, and when it is empty a default is
    // chosen from utils.APPTYPE and utils.APPTHEME. For example, APPTYPE 1 with APPTHEME 5 gives
    // "#043153", and any other APPTYPE gives "#009000". colorString is a val given exactly once in
    // each branch.
    val color: Int = if (sharedHelper.getBoolean(context, utils.dark)) {
        colorString = "#000000"
        AndroidColor.parseColor(colorString)
    } else {
        val themecolor: CharSequence =
            utils.sharedHelper.getString(context, utils.theme)
        if (themecolor.isNullOrEmpty()) {
            colorString = if (utils.APPTYPE == 1) {
                if (utils.APPTHEME == 5) {
                    "#043153"
                } else {
                    "#3e54af"
                }
            } else {
                "#009000"
            }
            AndroidColor.parseColor(colorString)
        } else {
            // Reads the same preference key a second time instead of reusing themecolor.
            // AndroidColor.parseColor throws IllegalArgumentException if the stored text is not a
            // colour it can parse.
            colorString = utils.sharedHelper.getString(context, utils.theme)
            AndroidColor.parseColor(colorString)
        }


    }

    // This one source is shared by the clickables in the idle and highlighted branches, which pass
    // indication = null so those taps show no ripple. It is built again on every recomposition
    // because it is not wrapped in remember.
    val interactionSource: MutableInteractionSource = MutableInteractionSource()
    val uriHandler = LocalUriHandler.current
    // Index of the selected rating, -1 while nothing is selected
    var selectedIndex = remember { mutableStateOf(-1) }
    val iconlist = listOf(
        icons(
            1, R.drawable.ic_rate_us_one,
            stringResource(R.string.helpus), R.drawable.ic_rate_us_one_selected,
            stringResource(R.string.below_four_rate), "", ""
        ),
        icons(
            2, R.drawable.ic_rate_us_one,
            stringResource(R.string.morethanthree), R.drawable.ic_rate_us_one_selected,
            stringResource(R.string.above_three), "", ""
        ),
        icons(
            3, R.drawable.ic_rate_us_one,
            stringResource(R.string.label_great), R.drawable.ic_rate_us_one_selected,
            stringResource(R.string.above_three), "", ""
        )
    )

    // Holds the five steps in display order. Index 0 to 2 carry the feedback string as textRate,
    // so the main button opens the feedback screen. Index 3 and 4 carry label_rate_us, so it opens
    // the store instead. Every later lookup by selectedIndex or by grid position reads this list
    // through iconlistss.
    val iconss = arrayOf(
        icons(
            1,
            R.drawable.ic_rate_us_one,
            stringResource(R.string.label_terrible),
            R.drawable.ic_rate_us_one_selected,
            stringResource(R.string.label_please_help_us),
            stringResource(R.string.label_give_your_valuable_feedback),
            stringResource(R.string.feedback)
        ),
        icons(
            2,
            R.drawable.ic_rate_us_two,
            stringResource(R.string.label_bad),
            R.drawable.ic_rate_us_two_selected,
            stringResource(R.string.label_please_help_us),
            stringResource(R.string.label_give_your_valuable_feedback),
            stringResource(R.string.feedback)
        ),
        icons(
            3,
            R.drawable.ic_rate_us_three,
            stringResource(R.string.label_okay),
            R.drawable.ic_rate_us_three_selected,
            stringResource(R.string.label_please_help_us),
            stringResource(R.string.label_give_your_valuable_feedback),
            stringResource(R.string.feedback)
        ),
        icons(
            4,
            R.drawable.ic_rate_us_four,
            stringResource(R.string.label_good),
            R.drawable.ic_rate_us_four_selected,
            stringResource(R.string.label_good),
            stringResource(R.string.label_give_your_rating_on_store),
            stringResource(R.string.label_rate_us)
        ),
        icons(
            5,
            R.drawable.ic_rate_us_five,
            stringResource(R.string.label_great),
            R.drawable.ic_rate_us_five_selected,
            stringResource(R.string.label_great),
            stringResource(R.string.label_give_your_rating_on_store),
            stringResource(R.string.label_rate_us)
        )
    )


    val iconlistss = iconss.toList()

    // This context is the one openPlayStore starts its activity from. The preference writes and
    // toasts use mainActivity instead.
    val localContext = LocalContext.current

    var appurl =
        "http://play.google.com/store/apps/details?id=com.velrovan.nivstudybibleandcommentary"

    // The height of both the dialog content and the inner Box.
    var dialogHeight = 300.dp
    val dialogBackgroundColor = Color.DarkGray


    val textColor = Color.Black


    // The dialog exists in composition only while rate_us.value is true. Setting it to false from
    // any button removes the whole dialog.
    if (rate_us.value){

        // With back-press and outside-tap dismissal turned off, the shown code closes the dialog
        // through the two buttons, which set rate_us.value to false themselves.
        AlertDialog(
            onDismissRequest = {
                               rate_us.value=false

            },
            shape = RoundedCornerShape(15.dp),
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),

            backgroundColor = dialogBackgroundColor,

            buttons = {

                Column(modifier = Modifier
                    .fillMaxWidth()
                    .height(dialogHeight),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally


                ) {


                    // A Box stacks its children, so the 150dp header, the 230dp grid and the
                    // bottom-aligned button row overlap inside the same 300dp area. Each is placed
                    // only by its own height and alignment.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .height(dialogHeight), contentAlignment = Alignment.TopStart) {


                        // The header block occupies the top 150dp of the Box and centres its
                        // heading and subheading there.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(150.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            darkmode.value

                            Card(
                                Modifier
                                    .size(80.dp)
                                    .padding(10.dp)
                                    .background(Color.White)
                            ) {
                            }

                            Spacer(modifier = Modifier.padding(3.dp))

                            // selectedIndex.value indexes iconlistss directly, so it must stay -1 or 0
                            // to 4.
                            if (selectedIndex.value != -1) {
                                // Shows the picked step's texte. For steps 0 to 2 this is
                                // label_please_help_us, the same heading as the unselected state,
                                // so the header only changes for steps 3 and 4.
                                Text(
                                    text = iconlistss.get(selectedIndex.value).texte,
                                    color = textColor,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                    textAlign = TextAlign.Center,

                                    )
                            } else {
                                // The default heading used while selectedIndex is -1.
                                Text(
                                    text = stringResource(R.string.label_please_help_us),
                                    color = textColor,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                    textAlign = TextAlign.Center,

                                    )

                            }


                            Spacer(modifier = Modifier.padding(3.dp))
                            // The subheading follows the same rule. Picked steps 0 to 2 show
                            // label_give_your_valuable_feedback, which matches the default below,
                            // while steps 3 and 4 show label_give_your_rating_on_store.
                            if (selectedIndex.value != -1) {
                                Text(
                                    text = iconlistss.get(selectedIndex.value).texted,
                                    color = textColor,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    textAlign = TextAlign.Center,

                                )
                            } else {
                                Text(
                                    text = stringResource(R.string.label_give_your_valuable_feedback),
                                    color = textColor,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                    textAlign = TextAlign.Center,

                                    )


                            }
                        }

                        // Five fixed columns for five entries lay all icons out in a single row.
                        // Scrolling is disabled, and the row is pushed to the bottom of its 230dp
                        // slot so it sits under the header.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(5)
                            , modifier = Modifier
                                .fillMaxWidth()
                                .height(230.dp)
                                .padding(4.dp),
                            reverseLayout = false,
                            verticalArrangement = Arrangement.Bottom,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            userScrollEnabled = false,
                        ) {
                            // The grid position index is the same number a tap writes into
                            // selectedIndex, so grid positions and iconlistss indices always
                            // match.
                            items(iconlistss.size) { index ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    verticalArrangement = Arrangement.Bottom,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {

                                    // With nothing picked, every icon shows its own idle drawable
                                    // and an 11sp caption.
                                    if (selectedIndex.value == -1) {
                                        Image(
                                            painter = painterResource(
                                                id = iconlistss.get(index).image
                                            ),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .size(35.dp)

                                                .clickable(
                                                    interactionSource = interactionSource,
                                                    indication = null
                                                ) {
                                                    // Tapping any icon makes it the picked step. That
                                                    // both fills the icons up to it and changes the
                                                    // header and the main button.
                                                    selectedIndex.value = index

                                                }
                                        )

                                        Text(
                                            text = iconlistss.get(index).text,
                                            color = textColor,
                                            fontSize = 11.nonScaledSp,
                                            fontFamily = FontFamily(Font(R.font.regular)),
                                        )
                                    } else {

                                        // Each position at or below the picked one shows the
                                        // picked step's highlighted drawable, not its own. For
                                        // example, with step 3 picked, positions 0 to 3 all show
                                        // ic_rate_us_four_selected and position 4 keeps its idle
                                        // ic_rate_us_five.
                                        if (index <= selectedIndex.value) {


                                            Image(
                                                painter = painterResource(
                                                    id = iconlistss.get(selectedIndex.value).imagevisible
                                                ),
                                                contentDescription = "",
                                                modifier = Modifier
                                                    .size(35.dp)

                                                    .clickable(
                                                        interactionSource = interactionSource,
                                                        indication = null
                                                    ) {
                                                        // Tapping a filled icon moves the choice down to it.
                                                        // Tapping the currently picked icon keeps the same
                                                        // value.
                                                        selectedIndex.value = index

                                                    }
                                            )

                                            Text(
                                                text = iconlistss.get(index).text,
                                                color = textColor,
                                                fontSize = 12.nonScaledSp,
                                                fontFamily = FontFamily(Font(R.font.regular)),
                                            )


                                        } else {


                                            // Positions above the pick keep their idle drawable.
                                            // They use the default clickable, so unlike the other
                                            // branches they show the standard press indication.
                                            Image(
                                                painter = painterResource(
                                                    id = iconlistss.get(index).image
                                                ),
                                                contentDescription = "",
                                                modifier = Modifier
                                                    .size(35.dp)
                                                    .clickable {
                                                        // Tapping an unfilled icon raises the pick to that
                                                        // position and fills every icon up to it.
                                                        selectedIndex.value = index

                                                    }
                                            )

                                            Text(
                                                text = iconlistss.get(index).text,
                                                color = textColor,
                                                fontSize = 12.nonScaledSp,
                                                fontFamily = FontFamily(Font(R.font.regular)),
                                            )


                                        }

                                    }
                                }
                            }
                        }



                        Spacer(modifier = Modifier.padding(10.dp))
                        Row(
                            modifier = Modifier
                                .padding(bottom = 10.dp)
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top

                        ) {
                            // The "not now" path sets utils.solve_popup_intercation and records
                            // the current date under First_time_launch_date. When screen is
                            // exactly "Auto", it also stores OnReatingPopup = true. It then closes
                            // the dialog and clears the pick, so the next showing starts
                            // unselected.
                            OutlinedButton(
                                onClick = {
                                    utils.solve_popup_intercation = true
                                    if (screen.equals("Auto")) {
                                        utils.sharedHelper.putBoolean(
                                            mainActivity,
                                            "OnReatingPopup",
                                            true
                                        )
                                    }
                                    utils.sharedHelper.putString(
                                        mainActivity,
                                        "First_time_launch_date",
                                        utils.CurrentDate()
                                    )
                                    rate_us.value = false
                                    selectedIndex.value = -1
                                },
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.White
                                ),
                                modifier = Modifier
                                    .align(Alignment.Bottom)
                            ) {
                                Text(
                                    text = stringResource(R.string.label_not_now),
                                    color = Color.Black,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                )
                            }

                            Spacer(modifier = Modifier.padding(10.dp))

                            // The main button runs the same flag and date writes as "not now"
                            // before it checks the pick. Those writes therefore happen even when
                            // the click only produces the toast below.
                            Button(
                                onClick = {
                                    utils.solve_popup_intercation = true
                                    if (screen.equals("Auto")) {
                                        utils.sharedHelper.putBoolean(
                                            mainActivity,
                                            "OnReatingPopup",
                                            true
                                        )
                                    }
                                    utils.sharedHelper.putString(
                                        mainActivity,
                                        "First_time_launch_date",
                                        utils.CurrentDate()
                                    )
                                    if (selectedIndex.value == -1) {
                                        // With no step picked, the click shows a toast and leaves
                                        // the dialog open for another try.
                                        utils.ToastMessage(
                                            mainActivity,
                                            mainActivity.resources.getString(R.string.label_click_on_any_one_of_the_emoj_above)
                                        )
                                    } else {
                                        // Routing works by comparing strings. iconlistss entries 0
                                        // to 2 were built from stringResource(R.string.feedback),
                                        // so they equal this freshly read resource. Entries 3 and
                                        // 4 hold label_rate_us and fall to the store branch.
                                        if (iconlistss.get(selectedIndex.value).textRate
                                            == mainActivity.resources.getString(R.string.feedback)
                                        ) {
                                            // The feedback screen is reached only when
                                            // checkForInternet(mainActivity) returns true. The
                                            // route gets "/bottomSheet" appended as its argument,
                                            // and the dialog closes after navigation is requested.
                                            if (checkForInternet(mainActivity)) {
                                                navController.navigate(Screen.feedback.route + "/" + "bottomSheet")
                                                rate_us.value = false

                                            } else {
                                                utils.ToastMessage(
                                                    mainActivity,
                                                    mainActivity.resources.getString(
                                                        R.string.Please_check_your_internet_Connection
                                                    )
                                                )
                                                // With no connection, a toast is shown and the pick
                                                // is cleared while the dialog stays open, so the
                                                // user has to choose a step again.
                                                selectedIndex.value = -1
                                            }
                                        } else {
                                            // Steps 3 and 4 close the dialog, hand appurl to
                                            // openPlayStore using the composition's context, and
                                            // clear the pick.
                                            rate_us.value = false
                                            openPlayStore(appurl,localContext)
                                            selectedIndex.value = -1
                                        }
                                    }
                                },
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor =
                                    if (selectedIndex.value == -1) Color.LightGray else Color(color)
                                )

                            )
                            {
                                // The label reads the feedback string until a step is picked, then
                                // shows that step's textRate. That is the feedback string for
                                // steps 0 to 2 and label_rate_us for steps 3 and 4.
                                val textRate = if (selectedIndex.value != -1) {
                                    iconlistss[selectedIndex.value].textRate
                                } else {
                                    stringResource(R.string.feedback)
                                }

                                Text(
                                    text = textRate,
                                    color = Color.White,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                )
                            }
                        }

                        Spacer(modifier = Modifier.padding(10.dp))

                    }
                }

            },
        )
    }
}

/**
 * Builds an ACTION_VIEW intent for the given URL and lets the system choose which app opens it.
 */
private fun openPlayStore(url: String,c:Context) {
    try {



                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                // If startActivity throws, for example because no activity can handle the intent,
                // the exception is caught and nothing further happens. The dialog has already been
                // closed by the caller.
                c.startActivity(intent)


    } catch (e: Exception) {
    }
}
