/*
 * Pairs a getSubData payload with error and result strings.
 */
package com.velrovan.nivstudybibleandcommentary.model

data class getSub(
    val data: getSubData,
    val error: String,
    val result: String
)
