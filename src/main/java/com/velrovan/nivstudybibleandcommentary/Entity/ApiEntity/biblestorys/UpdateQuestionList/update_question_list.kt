package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.UpdateQuestionList

/**
 * Response of Api.update_question_list. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class update_question_list
