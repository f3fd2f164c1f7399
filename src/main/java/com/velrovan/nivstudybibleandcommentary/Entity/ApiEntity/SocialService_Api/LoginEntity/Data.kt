/*
 * User record carried by a login response: identity, contact details, profile image URL, device ID
 * and token.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginEntity

data class Data(
    val device_id: String,
    val email: String,
    val message: String,
    val mobileno: String,
    val name: String,
    val profile_image_url: String,
    val token: String,
    val user_id: String
)
