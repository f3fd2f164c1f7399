package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.Utils.Development

/** Talk to support or FAQs, as screenName says: the page at its Development URL. */
@Composable
fun talktosupport(mainActivity: MainActivity, navController: NavHostController) {
    val faq = screenName == mainActivity.getString(R.string.label_faqs)
    settingWebPage(screenName, if (faq) Development().getFAQUrl() else Development().getTalktoSupport(), navController)
}
