/*
 * Pairs a list of question Data entries with the message and result strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Newquestion

data class questions(
    val data: List<Data>,
    val message: String,
    val result: String
)
