/*
 * Drives the account flows end to end under Robolectric. The tests register and log in on the
 * server through SocialService_Rep and tap through the Compose settings screens with the App
 * helper. They then check shared preferences, the Room database and the server's later replies.
 * Most tests first call account() for a unique registered e-mail, then either log in through the
 * form or write the user fields straight into preferences. One test skips the UI and hands each
 * account callback an HTTP error and an empty success, to prove its spinner or result flag ends
 * false. tearDown closes the helper after every test.
 */
package com.velrovan.nivstudybibleandcommentary

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.facebook.login.LoginManager
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify.forgettenpassword_otpverify
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Bookmarks
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.NoteEntity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.versecolorSaver
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.SocialService_Rep
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.ForgettenPasswordOtpVerifyCallback
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.LoginApis
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.RegisterApiCallback
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.SetNewPasswordApiCallback
import com.velrovan.nivstudybibleandcommentary.view.loginscreen.UserLoginApiCallback
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Bookmark_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.Note_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verseColorSaver_viewModel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = App(rule)
    /** Made after the app helper, which has started the stub server that it then keeps calling. */
    private val server = SocialService_Rep()
    /**
     * This is a getter, not a stored value, so each read asks bibleDatabase.getInstance again with
     * app.context and nothing is opened when the class is built.
     */
    private val db get() = bibleDatabase.getInstance(app.context)

    @After
    fun tearDown() = app.close()

    /** A new account on the stub server; its e-mail. */
    private fun account(password: String = "secret1"): String {
        // nanoTime makes the address differ from call to call, so tests in one run never ask the
        // server to register an address twice.
        val email = "reader${System.nanoTime()}@example.com"
        // Registration must answer result "1". The !! makes an empty body fail the test before the
        // e-mail is returned.
        assertEquals("1", server.UserRegister("Test Reader", email, password, "").execute().body()!!.result)
        return email
    }

    /**
     * Logs in on the server with no UI and returns the parsed body. Callers read result, error,
     * data.user_id, data.token or login_token from it.
     */
    private fun serverLogin(email: String, password: String = "secret1") =
        server.UserLogin("1", "", "", email, password, "", "", "").execute().body()!!

    /**
     * onNodeWithText fails when no node or several nodes match, so the field label must appear
     * once on the current screen.
     */
    private fun type(field: String, text: String) = rule.onNodeWithText(field).performTextInput(text)

    /**
     * Goes from settings to the account form and submits it. It returns right after the click, so
     * callers wait for the outcome themselves, either a screen text or a toast.
     */
    private fun logIn(email: String, password: String) {
        app.openSettings()
        app.click("User Account")
        type("E-mail", email)
        type("Password", password)
        app.click("Log in")
    }

    /**
     * On success the reader's Menu appears, preferences hold the e-mail and a non-empty user id,
     * and after Keep my data the settings show the name, the e-mail, the letter "T" and Logout.
     */
    @Test
    fun logInWithEmailAndPasswordStoresTheProfileAndShowsTheReader() {
        val email = account()
        app.start()
        logIn(email, "secret1")
        app.waitFor("Menu")
        assertEquals(email, app.pref(utils.USER_PROFILE_EMAIL))
        assertTrue(app.pref(utils.USER_ID).isNotEmpty())
        app.click("Keep my data")
        app.openSettings()
        listOf("Test Reader", email, "T", "Logout").forEach { app.waitFor(it) }
    }

    /**
     * The toast must carry the server's own text, while USER_ID stays empty and the Sign in text
     * is still on screen.
     */
    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        val email = account()
        app.start()
        logIn(email, "wrong")
        app.waitUntil { app.toast() == "wrong password" }
        assertEquals("", app.pref(utils.USER_ID))
        rule.onNodeWithText("Sign in").assertExists()
    }

    /** The account server's reply as an HTTP error, then as a success with no body. */
    private fun <T> failedReplies(): List<Response<T>> = listOf(Response.error(500, "".toResponseBody()), Response.success(null))

    /**
     * The test calls onResponse by hand with both failed replies and builds each Call without
     * executing it. Each flag starts at true or null, so an assertion only passes if the callback
     * itself changed it.
     */
    @Test
    fun anHttpErrorOrAnEmptyReplyEndsTheSpinnerOfEachAccountStep() {
        app.start()
        val activity = app.activity
        val models = ViewModelProvider(activity)
        failedReplies<loginApi>().forEach { reply ->
            var loader = true
            var loggedIn: Boolean? = null
            // The pair (loader, loggedIn) must be (false, false). loggedIn starts null, so a
            // callback that never calls its second lambda fails the test.
            UserLoginApiCallback({ loader = it }, { loggedIn = false }, activity, false, models[Note_viewModel::class.java],
                models[verseColorSaver_viewModel::class.java], models[Bookmark_viewModel::class.java], LoginApis(), false, null
            ) { loggedIn = it.result == "1" }.onResponse(server.UserLogin("1", "", "", "a@example.com", "secret1", "", "", ""), reply)
            assertEquals(false to false, loader to loggedIn)
        }
        failedReplies<registerEnitity>().forEach { reply ->
            var created: Boolean? = null
            // The register callback must report false through its result lambda. created starts
            // null, so a silent callback fails.
            RegisterApiCallback(activity, LoginApis(), "a@example.com", "secret1", { created = it }, null)
                .onResponse(server.UserRegister("A", "a@example.com", "secret1", ""), reply)
            assertEquals(false, created)
        }
        // The OTP and password-set callbacks share a MutableState loader with the screen. It must
        // be turned back to false for both the error and the empty body.
        failedReplies<forgettenpassword_otpverify>().forEach { reply ->
            val loader = mutableStateOf(true)
            ForgettenPasswordOtpVerifyCallback(activity, {}, loader, {}, {})
                .onResponse(server.verify_Login_ForgettenPassword_Otp("1", "a@example.com", "1"), reply)
            assertFalse(loader.value)
        }
        failedReplies<passwordset>().forEach { reply ->
            val loader = mutableStateOf(true)
            SetNewPasswordApiCallback(activity, loader) {}.onResponse(server.passwordset_api("a@example.com", "secret1", ""), reply)
            assertFalse(loader.value)
        }
    }

    @Test
    fun anEmptyEmailIsRefusedByTheForm() {
        app.start()
        app.openSettings()
        app.click("User Account")
        // Request counts are taken before and after the click, and equal counts show the empty
        // form sent nothing. The trailing space keeps only entries where /login is followed by a
        // space.
        val asked = StubServer.requests.count { "/login " in it }
        app.click("Log in")
        app.waitFor("Please enter your e-mail")
        assertEquals(asked, StubServer.requests.count { "/login " in it })
    }

    @Test
    fun registeringCreatesTheAccountAndLogsIn() {
        val email = "new${System.nanoTime()}@example.com"
        app.start()
        app.openSettings()
        app.click("User Account")
        app.click("Create an account")
        type("Name", "New Reader")
        type("E-mail", email)
        type("Password", "secret2")
        // onNode needs exactly one toggleable node on the form, and it is switched on before
        // Register is pressed.
        rule.onNode(isToggleable()).performClick()
        app.click("Register")
        app.waitFor("Menu")
        // The e-mail is polled rather than read once, so the check still passes if the preference
        // is written after the Menu shows.
        app.waitUntil { app.pref(utils.USER_PROFILE_EMAIL) == email }
        // Logging in on the server with the new password proves the account exists there, not only
        // in the app.
        assertEquals("1", serverLogin(email, "secret2").result)
    }

    @Test
    fun aForgottenPasswordIsResetThroughTheMailedOtp() {
        val email = account("old-pass")
        app.start()
        app.openSettings()
        app.click("User Account")
        app.click("Forgot password?")
        type("E-mail", email)
        app.click("Send OTP")
        app.waitFor("Verify OTP")
        // the code as mailed: asking again gives a new one, which the app's verification then meets
        val code = server.ForgettenPassword(email).execute().body()!!.data.otp_code.toString()
        // First a code the server refuses, shown by its toast. The field is then cleared because
        // performTextInput adds to the text already typed.
        type("OTP", "000000")
        app.click("Verify OTP")
        app.waitUntil { app.toast() == "wrong or expired OTP" }
        rule.onNodeWithText("OTP").performTextClearance()
        type("OTP", code)
        app.click("Verify OTP")
        app.waitFor("New password")
        type("New password", "new-pass")
        app.click("Save password")
        app.click("Log in")
        app.waitFor("Menu")
        assertEquals(email, app.pref(utils.USER_PROFILE_EMAIL))
    }

    @Test
    fun keepingTheAccountsDataBringsItsNotesHighlightsAndBookmarks() {
        val email = account()
        val login = serverLogin(email)
        // Three server records for verses "0", "1" and "2": one with a note, one with a colour,
        // and one with neither. The asserts below expect them back as a note, a highlight and the
        // only bookmark.
        listOf(listOf("0", "Server note", ""), listOf("1", "", "#ff0000"), listOf("2", "", "")).forEach { (verse, note, colour) ->
            server.StoreDataToServer("1", "", "android", "app", note, colour, "1", "1", "0", verse, login.data.user_id, login.login_token).execute()
        }
        app.start()
        // This local note is written after start and before login. A note count of 2 then means
        // the server's note was added beside it, not in place of it.
        db.noteDao().insertNote(NoteEntity(2, 0, 0, "Local note", 0))
        logIn(email, "secret1")
        app.click("Keep my data")
        app.waitUntil { db.noteDao().getAlldata().size == 2 }
        assertEquals(listOf("#ff0000"), db.versecolorSaverDao().getAllDatas().map { it.verseColor })
        assertEquals(listOf(Bookmarks(1, 0, 2)), db.Bookmarkdao().getAllData_Listdata())
        // and the local library went to the account
        app.waitUntil {
            // The server library is polled until it holds the local note's text, so the upload may
            // finish after the local checks.
            server.GetAllUserDatas(login.data.user_id, login.login_token).execute().body()!!.library!!.contains("Local note")
        }
    }

    /**
     * Seeds one row in each of the three local tables before logging in. After Start fresh all
     * three must be empty, and they are read straight after the click with no wait.
     */
    @Test
    fun startingFreshClearsTheLocalLibrary() {
        val email = account()
        app.start()
        db.noteDao().insertNote(NoteEntity(2, 0, 0, "Local note", 0))
        db.versecolorSaverDao().afterAddOfflineDatas_color(listOf(versecolorSaver(0, 2, 0, 1, "#00ff00", 0, false)))
        db.Bookmarkdao().insertBookmark(Bookmarks(2, 0, 2))
        logIn(email, "secret1")
        app.click("Start fresh")
        assertTrue(db.noteDao().getAlldata().isEmpty() && db.versecolorSaverDao().getAllDatas().isEmpty())
        assertTrue(db.Bookmarkdao().getAllData_Listdata().isEmpty())
    }

    @Test
    fun loggingOutForgetsTheAccountForEachLoginTypeThatTheCodeHandles() {
        app.start()
        listOf("1", "3", "6", "2").forEach { type ->
            utils.sharedHelper.putString(app.context, utils.USER_ID, "7")
            utils.sharedHelper.putString(app.context, utils.USER_PROFILE_NAME, "Test Reader")
            utils.sharedHelper.putString(app.context, utils.KEY_ACCOUNT_LOGIN, type)
            app.openSettings()
            app.click("Logout")
            app.click("Log out")
            // type "2" has no branch in LogoutAction: the dialog closes and the account stays
            assertEquals(if (type == "2") "7" else "", app.pref(utils.USER_ID))
            app.waitFor(if (type == "2") "Logout" else "User Account")
            app.back()
        }
        // After all rounds the Facebook LoginManager must report no session.
        assertFalse(LoginManager.getInstance().loggedIn)
    }

    /**
     * The server's id, token and login type are written into preferences before start, so the app
     * opens signed in without the form. After deletion, a login on the server must return the
     * error for an unknown address.
     */
    @Test
    fun deletingTheAccountMakesTheServerForgetIt() {
        val email = account()
        val login = serverLogin(email)
        utils.sharedHelper.putString(app.context, utils.USER_ID, login.data.user_id)
        utils.sharedHelper.putString(app.context, utils.USER_PROFILE_TOKEN, login.data.token)
        utils.sharedHelper.putString(app.context, utils.USER_PROFILE_NAME, "Test Reader")
        utils.sharedHelper.putString(app.context, utils.KEY_ACCOUNT_LOGIN, "1")
        app.start()
        app.openSettings()
        app.click("Logout")
        app.click("Delete account")
        type("Reason", "testing")
        app.click("Delete")
        app.waitFor("User Account")
        assertEquals("", app.pref(utils.USER_ID))
        assertEquals("no account with this email", serverLogin(email).error)
    }
}
