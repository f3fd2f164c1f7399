package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.getPlan_readingPlan

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.Data

/** Response of Api.getplanslist: result "1" with the plans in data (the plan lists show them). */
data class getplans(
    val data: List<Data>?,
    val result: String
)
