package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.otpverificationAPI

/**
 * Response of Api.getOTPandVerifyOTP. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class otpverifiycation_and_otpsend
