/*
 * Holds one question's id, name, image, short description and full description, all as non-null
 * strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.NewQuestionV2

data class Data(
    val question_description: String,
    val question_id: String,
    val question_image: String,
    val question_name: String,
    val question_short_description: String
)
