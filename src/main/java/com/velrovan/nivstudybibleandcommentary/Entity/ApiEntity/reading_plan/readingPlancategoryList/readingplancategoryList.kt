package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingPlancategoryList

/** Response of Api.readingplancategoryList: result "1" with the package's plan categories in data. */
data class readingplancategoryList(
    val data: List<Data>?,
    val result: String
)

/** One plan category. */
data class Data(
    val category_id: String,
    val category_name: String
)
