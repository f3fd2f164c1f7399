/*
 * Draws a determinate full-width bar from an Int percent state.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** A full-width bar showing progress, from 0 to 100. */
@Composable
fun customProgressBar(progress: MutableState<Int>) {
    // Dividing by 100f turns 45 into 0.45. The value is passed on without clamping.
    LinearProgressIndicator(progress.value / 100f, Modifier.fillMaxWidth())
}
