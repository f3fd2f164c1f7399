/*
 * Requests the font list for a package and language code as an unsent Retrofit Call.
 */
package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.fontFamilyApi.fontFamilyApi
import com.velrovan.nivstudybibleandcommentary.apiServices.Api

import retrofit2.Call

class font_Family_rep {
    var fontFamilApiObject: Api? = Api.FontFamilyApi()
    fun fontFamilApiReps(packagename: String,lanugae_code:String): Call<fontFamilyApi> {
        // The !! throws a NullPointerException here if the factory returned null when the
        // repository was constructed.
        return fontFamilApiObject!!.FontFamilyApi(packagename,lanugae_code)
    }
}
