/*
 * Callback whose invoke sets the shared alarmdisbalepopup flag to false.
 */
package com.velrovan.nivstudybibleandcommentary.view

internal object DismissAlarmPopup:() -> kotlin.Unit{
    override fun invoke() {
        alarmdisbalepopup.value = false
    }

}
