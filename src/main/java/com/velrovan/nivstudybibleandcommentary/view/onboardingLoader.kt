package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import com.velrovan.nivstudybibleandcommentary.MainActivity

/** A loading dialog that blocks the screen while show is true; it cannot be dismissed. */
@Composable
fun onboardingLoader(show: MutableState<Boolean>, mainActivity: MainActivity) {
    if (show.value) {
        Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
    }
}
