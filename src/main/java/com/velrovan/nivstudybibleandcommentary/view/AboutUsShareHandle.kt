/*
 * Waits one second on the IO dispatcher, then sets the given state flag to true back on the
 * caller's context.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun setShareHandleAfterDelay(appsharehandle: MutableState<Boolean>) {
    withContext(context = Dispatchers.IO) {
        delay(timeMillis = 1000L)
    }
    appsharehandle.value = true
}
