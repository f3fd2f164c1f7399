/*
 * Pairs a createSubData payload with error and result strings.
 */
package com.velrovan.nivstudybibleandcommentary.model

data class createSub(
    val data: createSubData,
    val error: String,
    val result: String
)
