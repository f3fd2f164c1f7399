package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.NewCategory

/**
 * Response of Api.fetchcategories. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class appid
