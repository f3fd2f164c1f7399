/*
 * Wraps a single question Data object with the message and result strings that accompany it.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.NewQuestionV2

data class NewQuestionV2(
    val data: Data,
    val message: String,
    val result: String
)
