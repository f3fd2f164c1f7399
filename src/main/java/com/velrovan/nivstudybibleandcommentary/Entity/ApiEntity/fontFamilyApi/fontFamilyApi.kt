package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.fontFamilyApi

/**
 * Response of Api.FontFamilyApi. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class fontFamilyApi
