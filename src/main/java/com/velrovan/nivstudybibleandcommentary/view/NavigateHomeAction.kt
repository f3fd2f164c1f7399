/*
 * Wraps navigateBackToHomeScreen as a () -> Unit callback that runs it on the NavHostController
 * given at construction.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.navigation.NavHostController

import com.velrovan.nivstudybibleandcommentary.navigation.navigateBackToHomeScreen

internal class NavigateHomeAction(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navigateBackToHomeScreen(navHostController)
    }
}
