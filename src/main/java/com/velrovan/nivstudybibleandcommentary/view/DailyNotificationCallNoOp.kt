/*
 * Supplies a ()->Unit callback whose invoke does nothing at all.
 */
package com.velrovan.nivstudybibleandcommentary.view

internal object DailyNotificationCallNoOp:()->Unit{
    override fun invoke() {
        //nothing
    }

}
