/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.velrovan.nivstudybibleandcommentary.view

internal object EmptySettingsAction : () -> Unit {
    override operator fun invoke() {}
}
