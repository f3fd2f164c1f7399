package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.passwordSet

/**
 * Response of Api.passwordset_api. result "1" means the password was set; data.message is shown
 * to the user on both outcomes (view/loginscreen/SetNewPasswordApiCallback.kt).
 */
data class passwordset(
    val data: Data,
    val result: String
)
