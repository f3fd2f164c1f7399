package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.calendar.getAlldataApi

/**
 * Response of Api.getcalendar. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class festivalstorage
