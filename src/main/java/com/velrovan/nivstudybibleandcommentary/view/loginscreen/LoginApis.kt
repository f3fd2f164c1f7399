/*
 * Wraps the account endpoints of one SocialService_Rep: sign-in, registration, the three-step
 * password reset and downloading the user's library. Sign-in and registration raise the shared
 * loadinDialog and hand the lowering to their callback objects. The reset calls instead use a
 * loader passed in by the screen, which the caller raises before calling. getUserOverAllDatas
 * merges a downloaded library into local notes, highlights and bookmarks, and getAllUserDatasApi
 * supplies it with the activity's view models.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.getAllUserDatas
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.forgetten_password.forgettenPassword
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Bookmarks
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.NoteEntity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.versecolorSaver
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.SocialService_Rep
import com.velrovan.nivstudybibleandcommentary.view.home.loadinDialog
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Bookmark_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.Note_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verseColorSaver_viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sends the account calls of SocialService_Rep, each with its callback; loadinDialog shows while they run. */
class LoginApis {
    /**
     * One repository per instance, and every call of this instance goes through it.
     */
    private val rep = SocialService_Rep()

    /** Signs in; result tells whether it worked (a refusal shows the server's message). From a button, the data-sync choice follows. */
    fun UserLoginApi(
        mainActivity: MainActivity, typeid: String, name: String, deviceId: String?, email: String, password: String,
        otp: String, oauthId: String, profileImageUrl: String, result: (Boolean) -> Unit,
        navController: NavHostController?, isViaBtn: Boolean
    ) {
        // Raised before the request; the callback gets a setter for it as its first argument so it
        // can change it later.
        loadinDialog.value = true
        // Activity-scoped, so the callback receives the same note, highlight and bookmark view
        // models the screens use, together with this instance and isViaBtn.
        val provider = ViewModelProvider(mainActivity)
        rep.UserLogin(typeid, name, deviceId ?: "", email, password, otp, oauthId, profileImageUrl).enqueue(
            UserLoginApiCallback(
                { loadinDialog.value = it }, { result(false) }, mainActivity, false,
                provider[Note_viewModel::class.java], provider[verseColorSaver_viewModel::class.java],
                provider[Bookmark_viewModel::class.java], this, isViaBtn, navController
            ) {
                // Any result other than "1" is a refusal: the server's error is toasted and result
                // gets false, while "1" gives result true.
                if (it.result != "1") utils.ToastMessage(mainActivity, it.error)
                result(it.result == "1")
            })
    }

    /** Creates the account, then signs in with it (RegisterApiCallback). */
    fun UserRegisterApi(mainActivity: MainActivity, name: String, email: String, password: String, result: (Boolean) -> Unit, navController: NavHostController?) {
        // Lowered inside the completion lambda just before result gets the outcome;
        // RegisterApiCallback also gets the e-mail, the password and this instance.
        loadinDialog.value = true
        rep.UserRegister(name, email, password, "").enqueue(
            RegisterApiCallback(mainActivity, this, email, password, { loadinDialog.value = false; result(it) }, navController))
    }

    /** Mails a password-reset OTP; step goes to 1 (enter the OTP) once it is sent. */
    fun forgettenPasswordApi(mainActivity: MainActivity, email: String, loader: MutableState<Boolean>, step: (Int) -> Unit) {
        // The caller raises loader beforehand, and both paths below lower it first.
        rep.ForgettenPassword(email).enqueue(object : Callback<forgettenPassword> {
            override fun onResponse(call: Call<forgettenPassword>, response: Response<forgettenPassword>) {
                loader.value = false
                // A missing body, as for an HTTP error, only lowers the loader and shows no
                // message.
                val body = response.body() ?: return
                // Only result "1" moves to step 1; otherwise the step stays unchanged and the
                // server's error is toasted.
                if (body.result == "1") step(1) else utils.ToastMessage(mainActivity, body.error)
            }

            override fun onFailure(call: Call<forgettenPassword>, t: Throwable) {
                loader.value = false
                utils.ToastMessage(mainActivity, t.message ?: "")
            }
        })
    }

    /** Checks the OTP; ForgettenPasswordOtpVerifyCallback moves step to 2 (new password) when it is right. */
    fun verifyOtpApi(mainActivity: MainActivity, email: String, otp: String, loader: MutableState<Boolean>, step: (Int) -> Unit) {
        // The first lambda toasts the body's error whenever result is not "1", and a missing body
        // toasts an empty string; the second lambda toasts the message it is given.
        rep.verify_Login_ForgettenPassword_Otp("1", email, otp).enqueue(
            ForgettenPasswordOtpVerifyCallback(mainActivity, step, loader,
                { if (it.body()?.result != "1") utils.ToastMessage(mainActivity, it.body()?.error ?: "") },
                { utils.ToastMessage(mainActivity, it) }))
    }

    /** Sets the new password right after the OTP check (no token needed then); onDismiss ends the reset. */
    fun setNewPasswordApi(mainActivity: MainActivity, email: String, password: String, loader: MutableState<Boolean>, onDismiss: () -> Unit) {
        // The loader and onDismiss are handed to SetNewPasswordApiCallback, which decides when to
        // call them.
        rep.passwordset_api(email, password, "").enqueue(SetNewPasswordApiCallback(mainActivity, loader, onDismiss))
    }

    /** Fetches the account's library and stores its notes, highlights and bookmarks here. */
    fun getUserOverAllDatas(activity: MainActivity, userId: String, note: Note_viewModel, bookmark: Bookmark_viewModel, color: verseColorSaver_viewModel) {
        // Authorised with the profile token stored in shared preferences.
        rep.GetAllUserDatas(userId, utils.sharedHelper.getString(activity, utils.USER_PROFILE_TOKEN)).enqueue(object : Callback<getAllUserDatas> {
            override fun onResponse(call: Call<getAllUserDatas>, response: Response<getAllUserDatas>) {
                // Lowered on every response before the body is checked, so a refused call still
                // clears the dialog.
                loadinDialog.value = false
                // No body, or any result but "1", stores nothing.
                val body = response.body()?.takeIf { it.result == "1" } ?: return
                // Items come from both data and the library JSON, and a null or empty library
                // parses as "[]"; e.g. 2 items in data and 3 in the library give 5.
                val items = body.data.orEmpty() +
                    (Gson().fromJson(body.library.orEmpty().ifEmpty { "[]" }, Array<getAllUserDatas.Item>::class.java)).toList()
                val now = System.currentTimeMillis()
                // Order matters: an item with a note counts only as a note, even if it also has a
                // colour. Among the rest, one with a colour is a highlight, and every remaining
                // item becomes a bookmark.
                val (notes, rest) = items.partition { !it.notes.isNullOrEmpty() }
                val (colors, marks) = rest.partition { !it.colorcode.isNullOrEmpty() }
                // The numbers arrive as strings and are parsed with toInt, and every restored note
                // gets the same timestamp, now.
                note.afterAddOfflineDatas(notes.map { NoteEntity(it.book_num.toInt(), it.chapter_num.toInt(), it.verse_num.toInt(), it.notes, now) })
                // Existing highlights as (book, chapter, verse, colour) keys. An exact repeat is
                // dropped below, but the same verse with another colour is still added.
                val stored = color.allDatas.map { listOf(it.booknum, it.chapternum, it.versenum, it.verseColor) }
                color.afterAddOfflineDatas_color(colors.map {
                    versecolorSaver(0, it.book_num.toInt(), it.chapter_num.toInt(), it.verse_num.toInt(), it.colorcode, now, true)
                }.filter { listOf(it.booknum, it.chapternum, it.versenum, it.verseColor) !in stored })
                // Unlike highlights, notes and bookmarks are not filtered against stored rows in
                // this method.
                bookmark.afterAddOfflineDatas_bookmark(marks.map { Bookmarks(it.book_num.toInt(), it.chapter_num.toInt(), it.verse_num.toInt()) })
            }

            // A failure also clears the dialog and changes no local data.
            override fun onFailure(call: Call<getAllUserDatas>, t: Throwable) {
                loadinDialog.value = false
                t.printStackTrace()
            }
        })
    }

    /** getUserOverAllDatas with this activity's view models (after sign-up). */
    fun getAllUserDatasApi(mainActivity: MainActivity, userId: String) {
        val provider = ViewModelProvider(mainActivity)
        getUserOverAllDatas(mainActivity, userId, provider[Note_viewModel::class.java],
            provider[Bookmark_viewModel::class.java], provider[verseColorSaver_viewModel::class.java])
    }
}
