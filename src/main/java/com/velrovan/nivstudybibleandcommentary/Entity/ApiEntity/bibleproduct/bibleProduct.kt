/*
 * Wraps a Data payload together with result, message and errors, each kept as a string.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.bibleproduct

data class bibleProduct(
    val data: Data,
    val errors: String,
    val message: String,
    val result: String
)
