package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

/**
 * Shows the logout dialog by setting the shared flag.
 */
internal class SetLogoutDialogOpen(private val openLogOutDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        openLogOutDialog.value = true
    }
}
