/*
 * Passes a report about an image (device id, title and message) to api_festival_repository and
 * returns that repository's Retrofit Call unchanged, for the caller to run.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reportApi.report_Api
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.api_festival_repository
import retrofit2.Call

class api_festival_viewmodel(application: Application) : AndroidViewModel(application) {
    private val repository = api_festival_repository()

    fun reportApi(image_id: String, device_id: String, report_title: String, report_message: String): Call<report_Api> =
        repository.reportApi(image_id, device_id, report_title, report_message)
}
