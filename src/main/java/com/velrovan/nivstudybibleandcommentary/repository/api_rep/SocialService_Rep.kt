/*
 * Wraps the account and user-data requests of one Api instance as pass-through methods:
 * registration, login, OTP and password flows, account deletion, and storing, updating, deleting
 * and fetching notes and colour codes tied to a verse address. Each method forwards its arguments
 * unchanged. Apart from getOTPandVerifyOTP, each returns a Retrofit Call that has not been sent
 * yet, so the caller decides whether to execute or enqueue it and handles the response itself. A
 * Retrofit Call can run only once, so a retry needs a clone or a fresh call.
 */
package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.getAllUserDatas
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginMailVerification.loginEmailVerification
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.StoreUserDatas.storedatatoApi
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.datasStore.Storedatas
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.deleteAccountApi.deleteUserAccount
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.delete_dataFromApi.deleteStoredatas
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify.forgettenpassword_otpverify
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.noteUpdateApi.noteUpdateEntity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.otpverificationAPI.otpverifiycation_and_otpsend
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.forgetten_password.forgettenPassword
import com.velrovan.nivstudybibleandcommentary.apiServices.Api

import retrofit2.Call

class SocialService_Rep {

    /**
     * Obtained once, when the repository is constructed. The !! makes construction throw a
     * NullPointerException if the factory returns null, which lets every method below use the
     * field without null checks. Because it is a var, another Api can be assigned before any calls
     * are made.
     */
    var SocialServiceApi: Api = Api.SocialLoginAndStoreDatas()!!

    fun UserRegister(
        name: String,
        email: String,
        password: String,
        mobileNumber: String,
    ): Call<registerEnitity> {
        // The repository's mobileNumber parameter is sent as the Api's mobileno argument. The
        // other values keep their names.
        return SocialServiceApi.UserRegister(name = name, email = email, password = password, mobileno = mobileNumber)
    }

    /**
     * All eight parameters are required Strings with no defaults, so a caller must pass a value
     * for each one, including otp, oauth_id and profile_image_url.
     */
    fun UserLogin(
        typeid: String,
        name: String,
        device_id: String,
        email: String,
        password: String,
        otp: String,
        oauth_id: String,
        profile_image_url: String,
    ): Call<loginApi> {
        return SocialServiceApi.UserLogin(
            typeid = typeid,
            name = name,
            device_id = device_id,
            email = email,
            password = password,
            otp = otp,
            oauth_id = oauth_id,
            profile_image_url = profile_image_url
        )
    }

    /**
     * Needs user_id and account_token together with the verse address (version_id, book_num,
     * chapter_num, verse_num). Every value is a String, so the caller must convert any numbers
     * before calling.
     */
    fun StoreDataToServer(
        typeid: String,
        device_id: String,
        device_type: String,
        app_name: String,
        notes: String,
        colorcode: String,
        version_id: String,
        book_num: String,
        chapter_num: String,
        verse_num: String,
        user_id: String,
        account_token:String
    ): Call<storedatatoApi> {
        // Forwards to AddUserDataToServer, whose name differs from this method's. Named arguments
        // bind each value to the matching Api parameter even if the Api declares them in a
        // different order.
        return SocialServiceApi.AddUserDataToServer(
            typeid = typeid,
            device_id = device_id,
            device_type = device_type,
            app_name = app_name,
            notes = notes,
            colorcode = colorcode,
            version_id = version_id,
            book_num = book_num,
            chapter_num = chapter_num,
            verse_num = verse_num,
            user_id = user_id,
            account_token = account_token
        )
    }

    /**
     * Uses the same verse address as StoreDataToServer but sends only the new notes text, with no
     * typeid, device or colour fields.
     */
    fun UpdateNotes(
        version_id: String,
        book_num: String,
        chapter_num: String,
        verse_num: String,
        notes: String,
        user_id: String,
        account_token :  String
    ): Call<noteUpdateEntity> {
        return SocialServiceApi.UpdateNotes(
            version_id = version_id,
            book_num = book_num,
            chapter_num = chapter_num,
            verse_num = verse_num,
            notes = notes,
            user_id = user_id,
            account_token=account_token
        )
    }

    /**
     * Unlike UpdateNotes, this also sends a typeid along with the verse address, user_id and
     * token.
     */
    fun DeleteDatas(
        typeid: String,
        version_id: String,
        book_num: String,
        chapter_num: String,
        verse_num: String,
        user_id: String,
        account_token : String
    ): Call<deleteStoredatas> {
        return SocialServiceApi.DeleteDatas(
            typeid = typeid,
            version_id = version_id,
            book_num = book_num,
            chapter_num = chapter_num,
            verse_num = verse_num,
            user_id = user_id,
            account_token=account_token
        )
    }

    /**
     * The whole library goes as a single String. Any encoding of it into that string is the
     * caller's job.
     */
    fun storedatats(
        user_id: String,
        library: String,
        account_token : String
    ): Call<Storedatas> {
        return SocialServiceApi.storeDatas(
            user_id = user_id,
            library = library,
            account_token = account_token
        )
    }

    fun GetAllUserDatas(
        user_id: String,
        account_token : String
    ): Call<getAllUserDatas> {
        return SocialServiceApi.getUserAllData(
            user_id = user_id,
            account_token = account_token
        )
    }


    fun ForgettenPassword(
        email: String
    ): Call<forgettenPassword> {
        return SocialServiceApi.ForgettenPassword(
            email = email
        )
    }

    fun verify_Login_ForgettenPassword_Otp(
        typeid: String,
        email: String,
        otp_code: String,
    ): Call<forgettenpassword_otpverify> {
        return SocialServiceApi.verify_Login_ForgettenPassword_Otp(
            typeid = typeid,
            email = email,
            otp_code = otp_code
        )
    }

    /**
     * This is a suspend function that returns the parsed body directly instead of a Call. It must
     * be called from a coroutine, there is no Call to enqueue or cancel, and failures reach the
     * caller as thrown exceptions.
     */
    suspend fun getOTPandVerifyOTP(email: String, otp: String): otpverifiycation_and_otpsend {
        return SocialServiceApi.getOTPandVerifyOTP(email, otp)
    }

    /**
     * The arguments are passed by position, so the Api must declare them in the same order: email,
     * password, account_token.
     */
    fun passwordset_api(email: String, password: String, account_token : String):Call<passwordset>{
        return SocialServiceApi.passwordset_api(email, password, account_token)
    }
    fun Loginotp(
        email: String
    ): Call<loginEmailVerification> {
        return SocialServiceApi.Loginotp(
            email = email
        )
    }

    fun deletuseraccount(
        user_id: String,
        reason_to_delete: String,
        account_token: String
    ):Call<deleteUserAccount>{
        // The arguments are passed by position, so the Api's parameter order must stay user_id,
        // reason_to_delete, account_token.
        return SocialServiceApi.deletuseraccount(
            user_id,reason_to_delete, account_token
        )
    }

}
