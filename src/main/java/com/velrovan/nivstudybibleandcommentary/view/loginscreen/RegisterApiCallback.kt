/*
 * Handles the registration reply and goes straight on to a login. On result "1" it saves the
 * account fields to shared preferences and starts fetching the user's data when a user id was
 * stored. It then calls UserLoginApi with the same email and password, handing over
 * accountCreatedSuccess and navController. Every other outcome (a refusal, a missing body, a
 * thrown exception, or a transport or HTTP error) reports false through accountCreatedSuccess.
 * This class never passes true itself.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.storedatas
import com.velrovan.nivstudybibleandcommentary.view.loginType
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.GetDevice_UDID
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.KEY_ACCOUNT_LOGIN
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.ToastMessage
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_ID
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_EMAIL
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_IMAGE
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_NAME
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_TOKEN
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.sharedHelper
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * email and password are the values just registered, and they are kept only to replay them into
 * the login request.
 */
class RegisterApiCallback
    (
    private val mainActivity: MainActivity,
    private val loginApis:LoginApis,
    private val email: String,
    private val password: String,
    private val accountCreatedSuccess: (Boolean) -> Unit,
    private val navController: NavHostController?
) : Callback<registerEnitity> {
    override fun onResponse(
        call: Call<registerEnitity>,
        response: Response<registerEnitity>
    ) {
        if (response.isSuccessful) {
            try {
                if (response.body() != null) {
                    // KEY_ACCOUNT_LOGIN takes the shared loginType as it stands now, before it is
                    // reassigned to "1" further down.
                    if (response.body()!!.result == "1") {
                        sharedHelper.putString(
                            mainActivity, KEY_ACCOUNT_LOGIN,
                            loginType
                        )
                        sharedHelper.putString(
                            mainActivity, USER_ID,
                            response.body()!!.data.user_id
                        )
                        // No image is read from the register reply, so an empty string replaces
                        // whatever value was stored before.
                        sharedHelper.putString(
                            mainActivity, USER_PROFILE_IMAGE, ""
                        )
                        sharedHelper.putString(
                            mainActivity, USER_PROFILE_EMAIL, response.body()!!.data.email
                        )
                        sharedHelper.putString(
                            mainActivity, USER_PROFILE_TOKEN, response.body()!!.data.token
                        )
                        sharedHelper.putString(
                            mainActivity, USER_PROFILE_NAME, response.body()!!.data.name
                        )
                        // The id is read back from storage, so an empty user_id from the server
                        // skips both data fetches below but not the login.
                        val user_id = sharedHelper.getString(mainActivity, USER_ID)

                        if (!user_id.isNullOrEmpty()) {
                            loginApis.getAllUserDatasApi(mainActivity, user_id)
                            storedatas(mainActivity, user_id)

                        }
                        ToastMessage(
                            mainActivity,
                            "account Created Successfully"
                        )

                        // Log in right away with the newly registered credentials
                        loginType = "1"
                        // accountCreatedSuccess and navController are handed on unchanged, so any
                        // true signal or navigation after registering comes from the login call.
                        loginApis.UserLoginApi(
                            mainActivity,
                            loginType,
                            "",
                            GetDevice_UDID(mainActivity),
                            email,
                            password,
                            "",
                            "", "", accountCreatedSuccess, navController,
                            isViaBtn = false)

                    } else {
                        // The server's error text is shown as a toast after the caller is told
                        // false.
                        accountCreatedSuccess(false)
                        ToastMessage(
                            mainActivity,
                            response.body()!!.error
                        )
                    }
                } else accountCreatedSuccess(false)
            }catch (e:SocketTimeoutException){
                // A throw from storage, the data fetches or the login call lands here and only
                // reports false, with no toast from this catch.
                accountCreatedSuccess(false)
                e.printStackTrace()
            } catch (e:SocketException){
                accountCreatedSuccess(false)
                e.printStackTrace()
            }catch (e:Exception){
                accountCreatedSuccess(false)
                e.printStackTrace()
            }
        } else onFailure(call, HttpException(response))
    }

    // Also reached for non-2xx replies, whose HttpException message has the form "HTTP 500
    // Internal Server Error". That text is shown in the toast as is.
    override fun onFailure(call: Call<registerEnitity>, t: Throwable) {
        try {
            val errorMessage = t.message
            if (errorMessage != null) {
                ToastMessage(mainActivity, errorMessage)
            }
            // False is reported even when t has no message and no toast is shown.
            accountCreatedSuccess(false)
        }catch (e:SocketTimeoutException){
            accountCreatedSuccess(false)
            e.printStackTrace()
        } catch (e:SocketException){
            accountCreatedSuccess(false)
            e.printStackTrace()
        }catch (e:Exception){
            accountCreatedSuccess(false)
            e.printStackTrace()
        }
    }
}
