/*
 * Exposes a calendar fetch, a calendar update check and a report submission from one Api instance.
 * Each returns an unsent Retrofit Call for the caller to run.
 */
package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.calendar.festivalUpdateApi.CalendarFestivalUpdateEntity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.calendar.getAlldataApi.festivalstorage
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reportApi.report_Api
import com.velrovan.nivstudybibleandcommentary.apiServices.Api

import retrofit2.Call

class api_festival_repository {
    /**
     * Stored as nullable and never checked. If the factory returned null, each method's ?. call
     * yields null and the !! then throws a NullPointerException when the method is called, not
     * when the repository is constructed.
     */
    var api: Api? = Api.liveserverolybible()

    fun apiservece(appid: String, year: String, fetchyear: String, festival_type: String): Call<festivalstorage> {
        return api?.getcalendar(appid, year, fetchyear, festival_type)!!
    }

    fun UpdateCalendarApi(calendar_id: String, calendar_version: String): Call<CalendarFestivalUpdateEntity> {
        return api?.UpdateCalendarApi(calendar_id, calendar_version)!!
    }

    fun reportApi(
        image_id: String,
        device_id: String,
        report_title: String,
        report_message: String
    ): Call<report_Api> {
        // The four values go to reportApi by position in this order: image id, device id, title,
        // message.
        return api?.reportApi(image_id, device_id, report_title, report_message)!!
    }
}
