package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.passwordSet

/**
 * Payload of passwordset. Shares its name with the other Data classes; imports decide which one
 * is used.
 */
data class Data(
    val message: String
)
