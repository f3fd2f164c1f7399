/*
 * Shows the feedback page by handing its title string and the URL from
 * Development().getFeedbackUrl() to settingWebPage, together with the navController.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.Utils.Development

/** Feedback (route feedback/{origin}): the feedback page at its Development URL. */
@Composable
fun feedbackScreen(mainActivity: MainActivity, navController: NavHostController) {
    settingWebPage(mainActivity.getString(R.string.feedback), Development().getFeedbackUrl(), navController)
}
