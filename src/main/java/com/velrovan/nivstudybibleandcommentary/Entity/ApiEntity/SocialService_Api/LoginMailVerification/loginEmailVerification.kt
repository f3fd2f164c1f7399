/*
 * Email verification response; data is a bare Int beside error and result.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginMailVerification

data class loginEmailVerification(
    val data: Int,
    val error: String,
    val result: String
)
