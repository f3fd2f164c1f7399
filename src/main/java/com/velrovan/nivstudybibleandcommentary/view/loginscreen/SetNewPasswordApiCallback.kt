/*
 * Handles the reply to setting a new password. On result "1" it shows the server message in a
 * toast, clears the loader and calls onDismiss. Any other result clears the loader and shows the
 * same data.message field, so refusals also read their text from data.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.ToastMessage
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class SetNewPasswordApiCallback(
    private val mainActivity: MainActivity,
    private val passwordresetLoader: MutableState<Boolean>,
    private val onDismiss: () -> Unit ) : Callback<passwordset> {

    /**
     * Exceptions caught in this method are only printed, and the loader is not cleared on those
     * paths.
     */
    override fun onResponse(call: Call<passwordset>, response: Response<passwordset>) {

        // A non-2xx reply is wrapped in an HttpException and sent to onFailure, which does nothing
        // with it beyond clearing the loader.
        if (response.isSuccessful) {
            try {
                // A 2xx reply with no body clears the loader without any toast.
                if (response.body() != null){
                    if (response.body()!!.result == "1") {
                        ToastMessage(
                            mainActivity,
                            response.body()!!.data.message
                        )
                        // The loader is cleared before onDismiss, so it is already false when
                        // onDismiss runs.
                        passwordresetLoader.value = false

                        onDismiss()
                    }else{
                        passwordresetLoader.value = false
                        ToastMessage(
                            mainActivity,
                            response.body()!!.data.message
                        )
                    }
                } else passwordresetLoader.value = false
            }catch (e: SocketTimeoutException){
                e.printStackTrace()
            }catch (e: SocketException){
                e.printStackTrace()
            } catch (e: Exception){
                e.printStackTrace()
            }
        } else onFailure(call, HttpException(response))
    }
    /**
     * A transport failure or an HTTP error only clears the loader. No toast is shown.
     */
    override fun onFailure(call: Call<passwordset>, t: Throwable) {
        try {
            passwordresetLoader.value = false

        }catch (e: SocketTimeoutException){
            e.printStackTrace()
        }catch (e: SocketException){
            e.printStackTrace()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

}
