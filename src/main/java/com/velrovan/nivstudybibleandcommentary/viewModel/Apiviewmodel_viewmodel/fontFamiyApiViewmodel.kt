/*
 * Blocks the caller with runBlocking while the repository builds a font-family request for a
 * package and language. It returns that Call unexecuted.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel

import androidx.lifecycle.ViewModel

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.fontFamilyApi.fontFamilyApi
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.font_Family_rep

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class fontFamiyApiViewmodel : ViewModel() {
    var fontFamilyRep: font_Family_rep = font_Family_rep()
    fun fontfamilyApiViewmodel(packagename: String, languagecode: String): Call<fontFamilyApi> =
        runBlocking {
            fontFamilyRep.fontFamilApiReps(
                packagename,
                languagecode,
            )
        }

}
