/*
 * Turns the login reply into local account state and the next step of the app. onResponse writes
 * the account fields to shared preferences and reads the user id back. It then takes one of three
 * paths: wipe local notes, highlights and bookmarks before pulling the account's data; raise
 * opendataSync; or pull the data without wiping. After that it navigates home when a navController
 * was given. onFailure is shared by transport errors, HTTP errors and general exceptions from
 * onResponse.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBackToHomeScreen
import com.velrovan.nivstudybibleandcommentary.navigation.timerViewModel
import com.velrovan.nivstudybibleandcommentary.view.home.loadinDialog
import com.velrovan.nivstudybibleandcommentary.view.loginType
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.ACCOUNT_TOKEN
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.KEY_ACCOUNT_LOGIN
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.ToastMessage
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_ID
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_EMAIL
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_IMAGE
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_NAME
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_TOKEN
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.sharedHelper
import com.velrovan.nivstudybibleandcommentary.viewModel.Bookmark_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.Note_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verseColorSaver_viewModel
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Handles the login reply. On result "1" it stores the account fields, then picks one of three
 * data paths. The loader is switched off whether the result is "1" or not; an HTTP error, an empty
 * body or a failure while storing goes to onFailure. Every callback parameter is optional.
 */
class UserLoginApiCallback(
    private val onValueChangeLoginLoader:((Boolean) ->Unit)?,
    private val onFailure: (() -> Unit)?,
    private val activity: MainActivity,
    private val isLogin:Boolean,
    private val noteViewModel: Note_viewModel,
    private  val verseColorChanger: verseColorSaver_viewModel,
    private val bookmarkObj: Bookmark_viewModel,
    private val loginApis:LoginApis,
    private val syncDataNeedToOpen: Boolean,
    private val navController: NavHostController?,
    private val onResponce: ((loginApi) ->Unit)?,
) : Callback<loginApi> {
    /**
     * The throwable is dropped because the onFailure lambda takes no arguments, so callers cannot
     * tell a timeout from an HTTP error.
     */
    override fun onFailure(call: Call<loginApi>, t: Throwable) {
        try {
            onValueChangeLoginLoader?.invoke(false)
            onFailure?.invoke()
        }catch (e: SocketTimeoutException){
            // If either lambda throws, the catch clears the shared loadinDialog state rather than
            // calling onValueChangeLoginLoader again.
            loadinDialog.value = false
            e.printStackTrace()
        }catch (e: SocketException){
            loadinDialog.value = false
            e.printStackTrace()
        } catch (e: Exception){
            loadinDialog.value = false
            e.printStackTrace()
        }


    }

    /**
     * onResponce is called for every 2xx reply with a body, result "1" or not, after the loader
     * has been switched off.
     */
    override fun onResponse(call: Call<loginApi>, response: Response<loginApi>) {
        if (response.isSuccessful) {
            try {
                if (response.body() != null){
                    val data = response.body()!!
                        // Any result other than "1" writes nothing and only clears the loader.
                        if (data.result == "1") {
                            sharedHelper.putString(
                                activity,
                                KEY_ACCOUNT_LOGIN,
                                loginType
                            )
                            sharedHelper.putString(
                                activity,
                                USER_ID,
                                data.data.user_id
                            )
                            // Two tokens are kept: ACCOUNT_TOKEN from the top-level login_token,
                            // and USER_PROFILE_TOKEN from data.token.
                            sharedHelper.putString(
                                activity,
                                ACCOUNT_TOKEN,
                                data.login_token
                            )
                            sharedHelper.putString(
                                activity,
                                USER_PROFILE_IMAGE,
                                data.data.profile_image_url
                            )
                            sharedHelper.putString(
                                activity,
                                USER_PROFILE_EMAIL,
                                data.data.email
                            )
                            sharedHelper.putString(
                                activity,
                                USER_PROFILE_TOKEN,
                                data.data.token
                            )
                            sharedHelper.putString(
                                activity,
                                USER_PROFILE_NAME,
                                data.data.name
                            )
                            // Reading the id back means an empty user_id from the server skips all
                            // data handling and navigation, while the loader is still cleared.
                            val userId = sharedHelper.getString(
                                activity,
                                USER_ID
                            )
                            ToastMessage(
                                activity,
                                data.data.message
                            )

                            if (!userId.isNullOrEmpty()) {
                                if (isLogin) {
                                    // Clear local data before pulling the account's data from the server
                                    noteViewModel.deleteAllNoteData()
                                    // Highlights are cleared only if the notes list reads empty
                                    // after deleteAllNoteData. Bookmarks are cleared only if both
                                    // notes and highlights read empty, so these deletes depend on
                                    // the earlier ones having taken effect.
                                    if (noteViewModel.allNotesData.isNullOrEmpty()) {
                                        verseColorChanger.deleteAllHighLight()
                                    }

                                    if (verseColorChanger.allDatas.isNullOrEmpty() && noteViewModel.allNotesData.isNullOrEmpty()
                                    ) {
                                        bookmarkObj.deleteAllBookmarkdatas()
                                    }
                                    loginApis.getUserOverAllDatas(
                                        activity,
                                        userId,
                                        noteViewModel, bookmarkObj, verseColorChanger
                                    )

                                } else if (syncDataNeedToOpen) {
                                    // With isLogin false and syncDataNeedToOpen true, no data is
                                    // fetched here. opendataSync is set to true, and
                                    // holdAdsPopupisOpen is called on timerViewModel when it is
                                    // not null.
                                    opendataSync.value = true
                                    timerViewModel?.holdAdsPopupisOpen()
                                } else {
                                    // This path pulls server data without clearing local notes,
                                    // highlights or bookmarks first.
                                    loginApis.getUserOverAllDatas(
                                        activity,
                                        userId,
                                        noteViewModel, bookmarkObj, verseColorChanger
                                    )
                                }

                                // Navigation runs after every one of the three paths, including
                                // the sync path.
                                navController?.let { it.navigateBackToHomeScreen() }
                            }
                            onValueChangeLoginLoader?.invoke(false)
                        } else {
                            onValueChangeLoginLoader?.invoke(false)
                        }
                }
                // With a null body this !! throws, and the general catch below sends it to
                // onFailure.
                onResponce?.invoke(response.body()!!)
            }catch (e: SocketTimeoutException){
                // Socket exceptions from onResponse are only printed and are not passed to
                // onFailure.
                e.printStackTrace()
            }catch (e: SocketException){
                e.printStackTrace()
            } catch (e: Exception){
                e.printStackTrace()
                // Only the general catch forwards to onFailure. Preference writes made before the
                // throw are not undone.
                onFailure(call, e)
            }
        } else onFailure(call, HttpException(response))
    }
}
