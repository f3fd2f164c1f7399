/*
 * An empty callback; calling it has no effect at all.
 */
package com.velrovan.nivstudybibleandcommentary.view

object SubScriptionScreenLambda : () -> Unit {
    override fun invoke() {
    }
}
