/*
 * Passes the sign-in details to SignInRepository and returns its Retrofit Call, which may be null,
 * so callers must check it before running.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.model.Loginpage
import com.velrovan.nivstudybibleandcommentary.repository.SignInRepository
import retrofit2.Call

class SingInViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = SignInRepository()

    /**
     * typeid is the account type, matching what utils.typeid holds for social sign-in.
     */
    fun signIn(typeid: Int, name: String, device_id: String, email: String, password: String, oauth_id: String, profileimage: String): Call<Loginpage>? =
        repository.signIn(typeid, name, device_id, email, password, oauth_id, profileimage)
}
