/*
 * Wraps navigateBack for one controller as a no-argument function object, usable directly as an
 * onClick handler.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBack

internal class AboutUsScreenBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() { navigateBack(navController) }
}
