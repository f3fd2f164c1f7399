/*
 * Draws a bottom card over a dimmed full-screen backdrop, where the user can type a reason and
 * confirm the deletion. Delete posts the user id, the reason and the profile token. A result of
 * "1" runs the logout action and closes the sheet. Any other result toasts the server's error, and
 * a network failure toasts the exception message; both leave the sheet open. Cancel only calls the
 * caller's onCancel.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.deleteAccountApi.deleteUserAccount
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.SocialService_Rep
import com.velrovan.nivstudybibleandcommentary.view.LogoutAction
import com.velrovan.nivstudybibleandcommentary.view.utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The delete-account sheet: an optional reason, then the server deletes the account and the app
 * logs out (LogoutAction) and closes the sheet. A refusal shows the server's message.
 */
@Composable
fun DeleteAccountScreen(isTab: Boolean, onCancel: () -> Unit, isDark: Boolean, mainActivity: MainActivity, openLogOutDialog: MutableState<Boolean>, openDelete: MutableState<Boolean>) {
    // Remembered only while the sheet is in composition, so a reopened sheet starts with an empty
    // reason.
    val reason = remember { mutableStateOf("") }
    // The Box fills the screen behind the card with a translucent dark colour, and the card is
    // aligned to its bottom.
    Box(Modifier.fillMaxSize().background(Color(0x88000000))) {
        // On tablets the card spans 60% of the width, centred by BottomCenter; on phones it spans
        // the full width.
        Card(Modifier.align(Alignment.BottomCenter).fillMaxWidth(if (isTab) 0.6f else 1f), RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
            backgroundColor = if (isDark) Color.Black else Color.White, contentColor = if (isDark) Color.White else Color.Black) {
            Column(Modifier.padding(20.dp)) {
                Text("Delete account", fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text("Your account and the data kept with it will be deleted.", Modifier.padding(top = 8.dp))
                OutlinedTextField(reason.value, { reason.value = it }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Reason") })
                Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onCancel) { Text("Cancel") }
                    Button({
                        // The user id and token come from shared preferences, and the reason is
                        // sent even when empty; the request runs asynchronously, so the sheet
                        // stays up until the response arrives.
                        SocialService_Rep().deletuseraccount(utils.sharedHelper.getString(mainActivity, utils.USER_ID), reason.value,
                            utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_TOKEN)).enqueue(object : Callback<deleteUserAccount> {
                            override fun onResponse(call: Call<deleteUserAccount>, response: Response<deleteUserAccount>) {
                                // A response without a body, as Retrofit gives for an HTTP error,
                                // ends here with no message and the sheet still open.
                                val body = response.body() ?: return
                                // Returning the toast's Unit exits right after the message, so a
                                // refused deletion does not log out.
                                if (body.result != "1") return utils.ToastMessage(mainActivity, body.error)
                                // LogoutAction(...) yields a function, and the trailing () calls
                                // it at once with the caller's logout-dialog flag.
                                LogoutAction(openLogOutDialog, mainActivity)()
                                // Lowered only after the logout has run, so the sheet closes on
                                // success alone.
                                openDelete.value = false
                            }

                            // A null exception message toasts an empty string.
                            override fun onFailure(call: Call<deleteUserAccount>, t: Throwable) = utils.ToastMessage(mainActivity, t.message ?: "")
                        })
                    }, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)) { Text("Delete", color = Color.White) }
                }
            }
        }
    }
}
