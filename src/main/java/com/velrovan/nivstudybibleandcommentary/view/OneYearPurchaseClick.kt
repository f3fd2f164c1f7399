/*
 * Stores the one-year plan as the current purchase choice in shared fields. If a user id is saved,
 * it shows the loading dialog and starts billing for that product; otherwise it opens the login
 * screen.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.home.buttonClick

class OneYearPurchaseClick(
    private val mainActivity: MainActivity,
    private val loadinDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        buttonClick = "Sub Purchases"
        // The card index here is 2; the three-month and six-month handlers use 0 and 1.
        clickCard = 2
        productId = mainActivity.resources.getString(R.string.product_one_year)
        monthDuration = "5"
        // The fields above are set before this check, so they keep these values on the login path
        // as well.
        if (utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!.isNotEmpty()) {
            loadinDialog.value = true
            billingSetup(mainActivity, productId)
        } else {
            // Buying needs an account: the login screen comes first.
            utils.navControllerrs?.navigate(Screen.loginscreen.route)
        }
    }
}
