/*
 * Swaps dialogs in one call: it raises the delete dialog's flag and lowers the logout dialog's
 * flag.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

internal class ShowDeleteDialog(private val openDelete: MutableState<Boolean>, private val openLogOutDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        openDelete.value = true
        openLogOutDialog.value = false
    }
}
