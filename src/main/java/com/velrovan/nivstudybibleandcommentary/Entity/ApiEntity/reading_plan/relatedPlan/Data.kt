package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan

/**
 * One related plan. The screen shows Plan_Name and opens the plan by Plan_Id
 * (view/readingplans/Readingplandesc.2.kt).
 */
data class Data(
    val Plan_Id: String,
    val Plan_Name: String
)
