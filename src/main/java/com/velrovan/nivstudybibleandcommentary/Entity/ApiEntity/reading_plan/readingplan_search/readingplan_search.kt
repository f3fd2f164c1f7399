package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingplan_search

/**
 * Response of Api.plan_search. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class readingplan_search
