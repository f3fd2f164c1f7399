/*
 * Holds one question's id, name, version, image, and short and full descriptions, all as non-null
 * strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.QuestionidByCatId

data class Data(
    val question_description: String,
    val question_version: String,
    val question_id: String,
    val question_image: String,
    val question_name: String,
    val question_short_description: String
)
