package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan

/**
 * One plan, as the plan calls list them. The plan screen shows Plan_Name and opens the plan by
 * Plan_Id (view/readingplans/Readingplandesc.kt); opening a plan copies all of it into the screen's
 * shared plan values.
 */
data class Data(
    val Plan_Id: String,
    val Plan_Name: String,
    val Number_Of_Days: String,
    val Plan_Description: String,
    val Publisher_Name: String,
    val Publisher_Details: String,
    val Publisher_Site_Link: String,
    val Plan_Image: String,
    val Category_Id: String,
    val Category_Name: String
)
