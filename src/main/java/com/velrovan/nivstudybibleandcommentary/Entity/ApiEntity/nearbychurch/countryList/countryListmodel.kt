package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.countryList

/**
 * Response of Api.getCountryList. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class countryListmodel
