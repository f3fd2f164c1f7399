/*
 * Holds duration, start and expiry dates, and a message, all as Strings.
 */
package com.velrovan.nivstudybibleandcommentary.model

data class createSubData(
    val duration: String,
    val expirydate: String,
    val message: String,
    val startdate: String
)
