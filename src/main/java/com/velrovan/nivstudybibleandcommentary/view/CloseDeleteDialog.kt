package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

/**
 * Reads element on each call, so a later reassignment of the ref is still honoured.
 */
internal class CloseDeleteDialog(private val openDelete: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        openDelete.element.value = false
    }
}
