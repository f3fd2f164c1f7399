package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.newsubcat

/**
 * Response of Api.update_subcategory, Api.gets_catid. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class subcat
