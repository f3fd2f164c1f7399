/*
 * Suspends the calling coroutine for 300 milliseconds without blocking its thread.
 */
package com.velrovan.nivstudybibleandcommentary.view

import kotlinx.coroutines.delay

suspend fun animationScreenDelay() {
    delay(300)
}
