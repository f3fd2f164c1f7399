/*
 * Shows a one-button message dialog while the caller's open state is true. Tapping outside and
 * pressing OK both set it to false, which removes the dialog on the next recomposition.
 */
package com.velrovan.nivstudybibleandcommentary.view.readingplans

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R

/** While open, shows content with an OK button that closes it. */
@Composable
fun alertdialogue(open: MutableState<Boolean>, mainActivity: MainActivity, content: String) {
    // The caller opens it again by setting open back to true.
    if (open.value) {
        AlertDialog(
            onDismissRequest = { open.value = false },
            text = { Text(content) },
            confirmButton = { TextButton({ open.value = false }) { Text(mainActivity.getString(R.string.label_ok)) } }
        )
    }
}
