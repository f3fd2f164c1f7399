/*
 * Provides one commentary request for a given app id, book and chapter, returned as an unsent
 * Retrofit Call.
 */
package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.cmmentrybible.commentrybible
import com.velrovan.nivstudybibleandcommentary.apiServices.Api

import retrofit2.Call

class commentrybible_rep {

    lateinit var commentaryApi: Api

    init {
        // Assigned in init, so the lateinit field is set before any method can read it. A null
        // from the factory makes construction throw.
        commentaryApi = Api.commentrybibleApi()!!
    }

    fun commentrybible_details(appid: String, booknumber: String, chapternum: String): Call<commentrybible> {
        return commentaryApi.commentrybibledatas(appid,booknumber,chapternum)
    }
}
