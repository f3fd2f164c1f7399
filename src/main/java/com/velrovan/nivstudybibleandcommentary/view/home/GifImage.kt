package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import com.velrovan.nivstudybibleandcommentary.MainActivity

/** A loading dialog while show is raised (dismissing it lowers show). */
@Composable
fun GifImage(show: MutableState<Boolean>, mainActivity: MainActivity) {
    if (show.value) Dialog(onDismissRequest = { show.value = false }) { CircularProgressIndicator() }
}
