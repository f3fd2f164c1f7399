/*
 * Supplies a ()->Unit callback whose invoke has an empty body.
 */
package com.velrovan.nivstudybibleandcommentary.view

internal object EnableDisbaleNotificationPopupNoOp:() -> kotlin.Unit{
    override fun invoke() {
    }

}
