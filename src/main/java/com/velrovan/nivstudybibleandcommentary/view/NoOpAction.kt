/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.velrovan.nivstudybibleandcommentary.view

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
