package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.city

/**
 * Response of Api.getCitySearchVM. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class getCity
