package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.getPlan_readingPlan

/**
 * Response of Api.getplanslist. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class getplans
