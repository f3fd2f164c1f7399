/*
 * Holds one question's fields plus its category and version strings; only question_id is a var, so
 * it can be reassigned after construction.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Newquestion

data class Data(
    val category_id: String,
    val question_description: String,
    var question_id: String,
    val question_image: String,
    val question_name: String,

    val question_short_description: String,
    val question_version: String

)
