/*
 * Does the same for the three-month plan: card 0, the three-month product id and a duration of
 * "2", stored in shared fields before the account check.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.home.buttonClick

class ThreeMonthPurchaseClick(
    private val mainActivity: MainActivity,
    private val loadinDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        buttonClick = "Sub Purchases"
        clickCard = 0
        productId = mainActivity.resources.getString(R.string.product_three_month)
        monthDuration = "2"
        // When a user id is saved, the loading dialog is shown before billingSetup starts with the
        // product id set above. With no saved id, only the login screen opens, and the fields keep
        // these values.
        if (utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!.isNotEmpty()) {
            loadinDialog.value = true
            billingSetup(mainActivity, productId)
        } else {
            // Buying needs an account: the login screen comes first.
            utils.navControllerrs?.navigate(Screen.loginscreen.route)
        }
    }
}
