package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

/**
 * Hides the logout dialog by clearing the shared flag; no logout is done.
 */
internal class CloseLogoutDialog(private val openLogOutDialog: Ref.ObjectRef<MutableState<Boolean>>) : Function0<Unit> {
    override fun invoke() {
        openLogOutDialog.element.value = false
    }
}
