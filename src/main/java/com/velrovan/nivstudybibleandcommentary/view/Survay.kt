/*
 * Provides Compose pieces for a survey prompt: an alert dialog that passes the user's accept or
 * decline choice back through callbacks, and a bordered table cell that takes a share of its row's
 * width. The survey entry and form composables take callbacks and an activity but draw nothing. A
 * mutable top-level id sits beside them.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.nivstudybibleandcommentary.MainActivity

/**
 * Top-level var, so any code in the module can read or reassign it.
 */
var TEMPSURVAYID: String = "123456789"
@Composable
fun Survay(
    SurvayNotAvilable: () -> Unit,
    openSurvayForm: () -> Unit
) {
}

@Composable
fun SurvayFormView(
    statuebarColor: Int,
    closeform: () -> Unit,
    mainActivity: MainActivity,
    onSubmitForm: () -> Unit
) {
    // Writes to standard output only and emits no UI.
    System.out.println("Comming inside view")
}

@Composable
fun RowScope.TableCell(text: String, weight: Float) {
    // Border comes before padding, so the 8dp gap sits inside the outline. Weight splits the Row
    // proportionally: weights 1f and 3f give 25% and 75%.
    Text(
        text = text,
        modifier = Modifier
            .border(1.dp, Color.Black)
            .weight(weight)
            .padding(8.dp)
    )
}

@Composable
fun AskSurvayAlert(
    onCancelButton: () -> Unit,
    onConfimButtonClick: () -> Unit,
    Heading: @Composable () -> Unit,
    Content: @Composable () -> Unit

) {
    // Tapping outside or pressing back calls onCancelButton, the same as "No, Thank You". The
    // dialog stays shown until the caller stops composing it.
    AlertDialog(
        onDismissRequest = onCancelButton,
        confirmButton = {

            Button(
                onClick = onConfimButtonClick,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black),
                content = {
                    Text(text = "Participate")
                }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onCancelButton, // Close the dialog
                content = {
                    Text("No, Thank You")
                }
            )
        },
        title = Heading,
        text = Content
    )
}
