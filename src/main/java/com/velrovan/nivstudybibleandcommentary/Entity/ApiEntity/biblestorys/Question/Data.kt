/*
 * Holds one question entry's id, name, thumbnail image and title as non-null strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Question

data class Data(
    val question_id: String,
    val question_name: String,
    val question_thumb_img: String,
    val question_title: String
)
