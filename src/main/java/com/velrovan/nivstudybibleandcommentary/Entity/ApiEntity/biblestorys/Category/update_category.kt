package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Category

/**
 * Response of Api.update_category. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class update_category
