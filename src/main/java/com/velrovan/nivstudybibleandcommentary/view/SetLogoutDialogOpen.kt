package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

/**
 * Shows the logout dialog by setting the shared flag held in the Ref.
 */
internal class SetLogoutDialogOpen(private val openLogOutDialog: Ref.ObjectRef<MutableState<Boolean>>) : Function0<Unit> {
    override fun invoke() {
        openLogOutDialog.element.value = true
    }
}
