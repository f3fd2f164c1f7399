/*
 * Login response: user Data plus error, result and a separate login_token.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginEntity

data class loginApi(
    val data: Data,
    val error: String,
    val result: String,
    val login_token: String
)
