package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.cityList

/**
 * Response of Api.getCityListByState. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class cityList
