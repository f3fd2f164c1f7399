/*
 * Registration response: register Data with error and result, but no login_token.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.Register

data class registerEnitity(
    val data: Data,
    val error: String,
    val result: String
)
