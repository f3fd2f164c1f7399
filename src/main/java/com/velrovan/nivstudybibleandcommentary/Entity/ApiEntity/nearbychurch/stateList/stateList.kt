package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.stateList

/**
 * Response of Api.getstateListByCountry. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class stateList
