/*
 * Handles the server reply to a forgotten-password OTP check. A 2xx reply with a body clears the
 * loader and, on result "1", also shows a toast and moves the flow to step 2. The response then
 * goes to onRespoce whatever its result. A non-2xx reply is wrapped in an HttpException and routed
 * through onFailure, which hands the error message to the onFailure lambda and clears the loader.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import android.util.Log
import androidx.compose.runtime.MutableState
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify.forgettenpassword_otpverify
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.ToastMessage
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Every path through both methods sets the caller-owned loader to false. Each optional lambda is
 * skipped when it is null.
 */
class ForgettenPasswordOtpVerifyCallback(
    private val mainActivity: MainActivity,
    private val onStep: ((Int) -> Unit)?,
    private val forgetterPasswordLoader: MutableState<Boolean>,
    private val onRespoce: ((Response<forgettenpassword_otpverify>) -> Unit)?,
    private val onFailure: ((String) -> Unit)?
): Callback<forgettenpassword_otpverify> {
    override fun onResponse(
        call: Call<forgettenpassword_otpverify>,
        response: Response<forgettenpassword_otpverify>
    ) {

        if (response.isSuccessful) {
            try {
                // A 2xx reply with no body only clears the loader, and onRespoce is not called.
                if (response.body() != null) {
                    if (response.body()!!.result == "1") {
                        ToastMessage(mainActivity,"Otp Verified Successfully")
                        // onStep gets 2 only on result "1". A refusal leaves it unchanged.
                        onStep?.invoke(2)
                        forgetterPasswordLoader.value = false
                    }else{
                        forgetterPasswordLoader.value = false
                    }
                    // Called for refusals too, so the caller must read result itself.
                    onRespoce?.invoke(response)
                } else forgetterPasswordLoader.value = false

            }catch (e:SocketTimeoutException){
                // A throw from onStep or onRespoce also lands here. The message is forwarded only
                // when it is not null.
                forgetterPasswordLoader.value = false
                e.message?.let { onFailure?.invoke(it) }
                e.printStackTrace()

            }catch (e:SocketException){
                forgetterPasswordLoader.value = false
                e.message?.let { onFailure?.invoke(it) }
                e.printStackTrace()

            }catch (e:Exception){
                forgetterPasswordLoader.value = false
                e.message?.let { onFailure?.invoke(it) }
                e.printStackTrace()

            }
        } else onFailure(call, HttpException(response))
    }

    /**
     * For non-2xx replies t is an HttpException, so the lambda receives text like "HTTP 404 Not
     * Found".
     */
    override fun onFailure(call: Call<forgettenpassword_otpverify>, t: Throwable) {
        try {
            t.message?.let { onFailure?.invoke(it) }
            forgetterPasswordLoader.value = false

            // The same message is also logged under a fixed debug tag.
            t.message?.let {
                Log.d(
                    "forgetten_password_otpRecive",
                    it
                )
            }
        }catch (e:SocketTimeoutException){
            forgetterPasswordLoader.value = false
            e.message?.let { onFailure?.invoke(it) }
            e.printStackTrace()

        }catch (e:SocketException){
            forgetterPasswordLoader.value = false
            e.message?.let { onFailure?.invoke(it) }
            e.printStackTrace()

        }catch (e:Exception){
            forgetterPasswordLoader.value = false
            e.message?.let { onFailure?.invoke(it) }
            e.printStackTrace()

        }

    }
}
