/*
 * A callback that does nothing, usable wherever () -> Unit is needed.
 */
package com.velrovan.nivstudybibleandcommentary.view

object GifImageSubLambda: () -> Unit {
    override fun invoke() {
    }
}
