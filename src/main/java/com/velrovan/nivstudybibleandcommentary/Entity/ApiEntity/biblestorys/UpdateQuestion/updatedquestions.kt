package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.UpdateQuestion

/**
 * Response of Api.get_update_question. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class updatedquestions
