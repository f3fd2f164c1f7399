/*
 * Runs the given suspending block directly in the caller's coroutine, with no context switch.
 */
package com.velrovan.nivstudybibleandcommentary.view

suspend fun runWork(work: suspend ()-> Unit) {
    work.invoke()
}
