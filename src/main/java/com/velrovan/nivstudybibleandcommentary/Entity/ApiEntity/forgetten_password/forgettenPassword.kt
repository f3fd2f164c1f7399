/*
 * Wraps the password-reset Data together with error and result strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.forgetten_password

data class forgettenPassword(
    val data: Data,
    val error: String,
    val result: String
)
