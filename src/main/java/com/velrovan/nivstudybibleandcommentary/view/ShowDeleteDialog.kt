package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

/**
 * Swaps dialogs: the delete dialog opens and the logout dialog closes, so the two are not shown
 * together.
 */
internal class ShowDeleteDialog(private val openDelete: Ref.ObjectRef<MutableState<Boolean>>, private val openLogOutDialog: Ref.ObjectRef<MutableState<Boolean>>) : Function0<Unit> {
    override fun invoke() {
        openDelete.element.value = true
        openLogOutDialog.element.value = false
    }
}
