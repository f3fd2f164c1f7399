/*
 * Clears the shared alarm-permission state flag, so anything reading it sees false.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

internal class DismissAlarmPermissionDialog(private val reuestAlarmPermission: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        reuestAlarmPermission.value = false
    }
}
