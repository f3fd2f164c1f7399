package com.velrovan.nivstudybibleandcommentary.model

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginEntity.Data

/**
 * Response of Api.signinApi. result is an Int here (compared with 1), unlike the String result of
 * LoginEntity.loginApi; data reuses that login payload (user_id, profile_image_url, email, token,
 * name are read by view/Subscription.kt), and error is shown when the login is refused.
 */
data class Loginpage(
    val data: Data,
    val error: String,
    val result: Int
)
