/*
 * Returns an unexecuted Retrofit Call for commentary on one book and chapter. It blocks the
 * calling thread with runBlocking while the repository builds the request.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.cmmentrybible.commentrybible
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.commentrybible_rep

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class commentrybible_viewmodel(application: Application) : AndroidViewModel(application) {
    /**
     * The field is public and mutable, so another repository can be assigned before calling.
     */
    var commentrybible_viewmodel_obj_vm: commentrybible_rep= commentrybible_rep()
    @Throws(InterruptedException::class)
    fun commentrybibledetails(appid:String,booknum:String,chapternum:String): Call<commentrybible> = runBlocking {
           commentrybible_viewmodel_obj_vm.commentrybible_details(appid,booknum,chapternum)
    }



}
