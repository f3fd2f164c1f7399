/*
 * Immutable value holder for a password-reset payload: an email, two expiry values kept as text,
 * and an integer code.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.forgetten_password

data class Data(
    val email: String,
    val expiry_date_time: String,
    val otp_code: Int,
    val expiry_time: String
)
