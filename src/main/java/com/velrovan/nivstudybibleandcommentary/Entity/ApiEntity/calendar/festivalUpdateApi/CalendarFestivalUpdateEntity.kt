package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.calendar.festivalUpdateApi

/**
 * Response of Api.UpdateCalendarApi. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class CalendarFestivalUpdateEntity
