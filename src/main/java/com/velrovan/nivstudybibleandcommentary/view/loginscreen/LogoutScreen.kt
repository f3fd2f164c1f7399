/*
 * Lays out the logout dialog's body as a column: the signed-in name, a mail line, a prompt, a
 * right-aligned Cancel and Log out row, then a separate delete-account action. It holds no state,
 * and each button only calls the callback it was given, so the caller decides what each action
 * does and when the dialog closes.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Content of the logout dialog: who is signed in, log out or cancel, and the way to delete the account. */
@Composable
fun LogoutScreen(userName: String, userMailId: String, profileImage: String, onLogout: () -> Unit, onCancel: () -> Unit, onDeleteAccount: () -> Unit, themeColor: Color) {
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Text(userName, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // An empty mail id adds no line, so the prompt sits directly under the name.
        if (userMailId.isNotEmpty()) Text(userMailId)
        Text("Do you want to log out?", Modifier.padding(top = 16.dp))
        // Arrangement.End pushes both buttons to the right edge; Cancel comes first, so Log out is
        // rightmost.
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
            TextButton(onCancel) { Text("Cancel", color = themeColor) }
            Button(onLogout, colors = ButtonDefaults.buttonColors(backgroundColor = themeColor)) { Text("Log out", color = Color.White) }
        }
        // Outside the Row, so it sits on its own line under the buttons, in red whatever
        // themeColor is.
        TextButton(onDeleteAccount) { Text("Delete account", color = Color.Red) }
    }
}
