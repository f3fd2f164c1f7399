package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

/**
 * Hides the delete-account sheet by clearing the shared flag.
 */
internal class CloseDeleteDialog(private val openDelete: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDelete.value = false
    }
}
