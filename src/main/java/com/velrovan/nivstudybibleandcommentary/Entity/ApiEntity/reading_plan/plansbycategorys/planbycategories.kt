package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.plansbycategorys

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.Data

/** Response of Api.planbycategories: result "1" with the plans in data (the plan lists show them). */
data class planbycategories(
    val data: List<Data>?,
    val result: String
)
