package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.cmmentrybible.commentrybible
import com.velrovan.nivstudybibleandcommentary.apiServices.Api

import retrofit2.Call

class commentrybible_rep {

    lateinit var commentrybible_rep_obj: Api

    /**
     * Assigned during construction, so the lateinit property is always set before any method runs.
     */
    init {
        commentrybible_rep_obj = Api.commentrybibleApi()!!
    }

    fun commentrybible_details(appid: String, booknumber: String, chapternum: String): Call<commentrybible> {
        return commentrybible_rep_obj.commentrybibledatas(appid,booknumber,chapternum)
    }
}
