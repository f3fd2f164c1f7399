package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingplan_search

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.Data

/** Response of Api.plan_search: result "1" with the plans in data (the plan lists show them). */
data class readingplan_search(
    val data: List<Data>?,
    val result: String
)
