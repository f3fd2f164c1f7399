/*
 * Builds sign-in requests through the shared Api.olybible client, passing every argument
 * positionally to signinApi.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import com.velrovan.nivstudybibleandcommentary.apiServices.Api
import com.velrovan.nivstudybibleandcommentary.model.Loginpage
import retrofit2.Call

class SignInRepository   {


    private var apiInterface: Api? = Api.olybible

    /**
     * Returns null when apiInterface is null. Otherwise the caller must execute or enqueue the
     * Call before anything is sent.
     */
    fun signIn(typeid:Int,name: String, device_id: String,email:String,password:String,oauth_id:String,profileimage:String): Call<Loginpage>? {
        return apiInterface?.signinApi(typeid,name, device_id, email,password ,oauth_id,profileimage)
    }
}
