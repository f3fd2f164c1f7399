package com.velrovan.nivstudybibleandcommentary

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.view.utils

/** When toast is raised: shows utils.ALERTCONTENT as a short toast and lowers the flag. */
@Composable
fun alerttoast(toast: MutableState<Boolean>, mainActivity: MainActivity) {
    LaunchedEffect(toast.value) {
        if (toast.value) {
            Toast.makeText(mainActivity, utils.ALERTCONTENT, Toast.LENGTH_SHORT).show()
            toast.value = false
        }
    }
}
