package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.planHitcount

/**
 * Response of Api.apiPlanHitcount. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class planhitcount
