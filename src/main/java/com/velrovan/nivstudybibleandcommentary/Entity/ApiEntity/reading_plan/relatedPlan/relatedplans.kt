package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan

/**
 * Response of Api.api_for_reletedplan. result "1" with a non-empty data list means related plans
 * were found (view/readingplans/Readingplandesc.kt).
 */
data class relatedplans(
    val data: List<Data>,
    val result: String
)
