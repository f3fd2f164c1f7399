/*
 * Hides the logout dialog when invoked as a callback, by setting the shared open flag it was given
 * to false.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

internal class CloseLogoutDialog(private val openLogOutDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        openLogOutDialog.value = false
    }
}
