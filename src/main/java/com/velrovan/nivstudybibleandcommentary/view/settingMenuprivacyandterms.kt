/*
 * Lists two legal links under a Legal title. A tap hands that link's URL to whichever app handles
 * ACTION_VIEW, so the page opens outside this app.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.Utils.Development

/** Legal: the privacy policy and the terms and conditions, each opened at its Development URL. */
@Composable
fun settingMenuprivacyandterms(mainActivity: MainActivity, navController: NavHostController) {
    SettingSubScreen("Legal", navController) {
        // A new Development instance supplies each URL, and both are read while composing, not
        // when tapped.
        listOf("Privacy Policy" to Development().getBiblePrivacyPolicy(), "Terms and Conditions" to Development().getBibleTermsCondition())
            .forEach { (name, url) ->
                Text(name, Modifier.fillMaxWidth().clickable {
                    // The page opens in another activity, which leaves this settings screen on the
                    // back stack to return to.
                    mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }.padding(10.dp))
            }
    }
}
