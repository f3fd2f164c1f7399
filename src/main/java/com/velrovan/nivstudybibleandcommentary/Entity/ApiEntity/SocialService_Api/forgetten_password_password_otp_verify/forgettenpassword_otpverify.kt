package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify

/**
 * Response of Api.verify_Login_ForgettenPassword_Otp: "1" means the OTP was accepted
 * (view/loginscreen/ForgettenPasswordOtpVerifyCallback.kt); otherwise error says why.
 */
data class forgettenpassword_otpverify(
    val result: String,
    val error: String
)
