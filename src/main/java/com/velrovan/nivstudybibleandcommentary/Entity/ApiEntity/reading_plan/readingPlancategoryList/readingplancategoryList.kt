package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingPlancategoryList

/**
 * Response of Api.readingplancategoryList. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class readingplancategoryList
