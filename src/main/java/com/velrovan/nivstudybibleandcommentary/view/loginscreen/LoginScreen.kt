/*
 * One composable drives three forms from two flags. register picks sign-in or sign-up, and
 * resetStep, whenever it is not -1, replaces both with the password-reset flow. Every button press
 * goes through submit, which checks the fields the current form needs and then calls the matching
 * LoginApis method. A spinner shows while either the shared loadinDialog or the local reset loader
 * is up, and the snackbar clears itself two seconds after each new message.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.loadinDialog
import com.velrovan.nivstudybibleandcommentary.view.loginType
import com.velrovan.nivstudybibleandcommentary.view.utils
import kotlinx.coroutines.delay

/**
 * The account form behind Screen.loginscreen: log in or register with e-mail and password, or reset
 * a forgotten password (e-mail, then the mailed OTP, then the new password). An empty field is
 * marked through TextFieldValidation and named in the snackbar.
 */
@Composable
fun LoginScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Remembered so one LoginApis, with its repository, serves every press.
    val loginApis = remember { LoginApis() }
    // false means sign in and true means sign up; it is consulted only while resetStep is -1.
    val register = remember { mutableStateOf(false) }
    // -1: log in or register; 0: e-mail for the OTP; 1: the OTP; 2: the new password
    val resetStep = remember { mutableStateOf(-1) }
    // Raised by submit before each reset call and handed to that call so its callback can lower
    // it; separate from loadinDialog.
    val resetLoader = remember { mutableStateOf(false) }
    // Shared by all forms. In steps 1 and 2 the e-mail field is hidden but still checked, so it
    // has to be entered before leaving step 0.
    val email = remember { mutableStateOf("") }
    // Serves both as the sign-in password and as the reset's new password.
    val password = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val otp = remember { mutableStateOf("") }
    // Holds error flags for up to three fields plus the terms checkbox, and is replaced through
    // copy so each change is a new state value.
    val validation = remember { mutableStateOf(TextFieldValidation()) }
    // Reset to its default value to hide the snackbar after the delay.
    val snackBar = remember { mutableStateOf(snacBarViewDatas()) }

    // Marks the first empty field (one, two, three) and says so; true when all are filled.
    fun filled(vararg fields: Pair<MutableState<String>, String>): Boolean {
        // The index of the first blank field, or -1 if none, where a value of only spaces counts
        // as blank; e.g. e-mail "a@b" and password "  " give 1.
        val empty = fields.indexOfFirst { it.first.value.isBlank() }
        // Flags go by position, not by field: the second pair sets textFieldTwo whether it is the
        // OTP or a password, and at most one flag is true afterwards.
        validation.value = validation.value.copy(textFieldOne = empty == 0, textFieldTwo = empty == 1, textFieldThree = empty == 2)
        // Names only the first empty field, e.g. "Please enter your password".
        if (empty >= 0) snackBar.value = snacBarViewDatas("Please enter your " + fields[empty].second, true)
        return empty < 0
    }

    fun submit() {
        val step = resetStep.value
        // Reset steps are checked before register, so any reset step takes precedence over sign-in
        // and sign-up.
        when {
            // Step 0 needs only the e-mail; on success the step becomes whatever the API reports.
            step == 0 -> if (filled(email to "e-mail")) {
                resetLoader.value = true
                loginApis.forgettenPasswordApi(mainActivity, email.value, resetLoader) { resetStep.value = it }
            }
            step == 1 -> if (filled(email to "e-mail", otp to "OTP")) {
                resetLoader.value = true
                loginApis.verifyOtpApi(mainActivity, email.value, otp.value, resetLoader) { resetStep.value = it }
            }
            // The lambda given as onDismiss returns the form to -1, the sign-in view.
            step == 2 -> if (filled(email to "e-mail", password to "new password")) {
                resetLoader.value = true
                loginApis.setNewPasswordApi(mainActivity, email.value, password.value, resetLoader) { resetStep.value = -1 }
            }
            // Sign-in sets the shared loginType to "1" right before the call, because that value
            // is sent as the type id.
            !register.value -> if (filled(email to "e-mail", password to "password")) {
                loginType = "1"
                // The result lambda is empty, so the outcome is handled inside LoginApis and its
                // callback, with isViaBtn true.
                loginApis.UserLoginApi(mainActivity, loginType, "", utils.GetDevice_UDID(mainActivity), email.value,
                    password.value, "", "", "", {}, navController, isViaBtn = true)
            }
            // filled runs as the when condition, so its error marks and snackbar apply even when
            // it returns false, and then no branch runs; the terms check comes only after all
            // three fields are filled.
            filled(email to "e-mail", password to "password", name to "name") ->
                if (!validation.value.ifTermsAndConditionisAgree) snackBar.value = snacBarViewDatas("Please agree to the terms and conditions", true)
                else loginApis.UserRegisterApi(mainActivity, name.value, email.value, password.value, {}, navController)
        }
    }

    // One field layout serves every input, and secret masks the typed text.
    @Composable
    fun field(state: MutableState<String>, label: String, error: Boolean, secret: Boolean = false) = OutlinedTextField(
        state.value, { state.value = it }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text(label) },
        isError = error, singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None
    )

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            Text(if (resetStep.value >= 0) "Forgot password" else if (register.value) "Sign up" else "Sign in",
                fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // Which fields show depends on the mode: name only for sign-up, e-mail up to step 0,
            // OTP at step 1, password at -1 and new password at step 2.
            if (register.value && resetStep.value == -1) field(name, "Name", validation.value.textFieldThree)
            if (resetStep.value <= 0) field(email, "E-mail", validation.value.textFieldOne)
            if (resetStep.value == 1) field(otp, "OTP", validation.value.textFieldTwo)
            // Password, new password and OTP all read textFieldTwo, because each is second in its
            // filled call.
            if (resetStep.value == -1) field(password, "Password", validation.value.textFieldTwo, secret = true)
            if (resetStep.value == 2) field(password, "New password", validation.value.textFieldTwo, secret = true)
            if (register.value && resetStep.value == -1) Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(validation.value.ifTermsAndConditionisAgree, { validation.value = validation.value.copy(ifTermsAndConditionisAgree = it) })
                Text("I agree to the terms and conditions")
            }
            // The same submit serves every mode, and the label below follows resetStep.
            Button(::submit, Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(when (resetStep.value) { -1 -> if (register.value) "Register" else "Log in"; 0 -> "Send OTP"; 1 -> "Verify OTP"; else -> "Save password" })
            }
            if (resetStep.value == -1) {
                // Shown only on the sign-in form; it moves to step 0 and keeps the e-mail already
                // typed.
                if (!register.value) TextButton({ resetStep.value = 0 }) { Text("Forgot password?") }
                TextButton({ register.value = !register.value }) { Text(if (register.value) "I have an account" else "Create an account") }
            } else TextButton({ resetStep.value = -1 }) { Text("Back to log in") }
        }
        // Either loader shows the spinner over the form.
        if (loadinDialog.value || resetLoader.value) CircularProgressIndicator(Modifier.align(Alignment.Center))
        if (snackBar.value.isEnable) {
            Snackbar(Modifier.align(Alignment.BottomCenter).padding(16.dp)) { Text(snackBar.value.title) }
            // Keyed on the current snackbar value, so a new message cancels the old timer and
            // starts a fresh two-second one.
            LaunchedEffect(snackBar.value) {
                delay(2000)
                // Setting the default value back hides the snackbar.
                snackBar.value = snacBarViewDatas()
            }
        }
    }
}
