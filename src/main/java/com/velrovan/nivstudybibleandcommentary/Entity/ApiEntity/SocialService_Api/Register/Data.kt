/*
 * Registration user record; unlike the login Data it has no device_id or profile_image_url.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.Register

data class Data(
    val email: String,
    val message: String,
    val mobileno: String,
    val name: String,
    val token: String,
    val user_id: String
)
