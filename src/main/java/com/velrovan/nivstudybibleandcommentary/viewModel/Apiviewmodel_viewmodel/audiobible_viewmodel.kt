/*
 * Builds Retrofit Call objects for audio Bible, ads and chapter-wise video requests by delegating
 * to one shared repository instance. Each method wraps the repository call in runBlocking, so the
 * caller's thread waits until the repository returns. The returned Call is not yet executed, so
 * the caller must still run it.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.chapterwisevideo.chapterwisevideo
import com.velrovan.nivstudybibleandcommentary.model.adsManager
import com.velrovan.nivstudybibleandcommentary.navigation.audiobible
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.audiobible_api_rep

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class audiobible_viewmodel(application: Application) : AndroidViewModel(application) {

    private val audiobible_rep = audiobible_api_rep()

    /**
     * The two defaulted parameters are empty strings unless given, and all six values are
     * forwarded to the repository in the same order.
     */
    fun audiobible_viewmodel(
        iosbundleid: String,
        iosappleid: String,
        package_name: String,
        last_fetched_timestamp: String = "",
        except_product_ids: String = "",
        responcetype: String
    ): Call<audiobible> = runBlocking {
        audiobible_rep.audiobible_rep(
            iosbundleid,
            iosappleid,
            package_name,
            last_fetched_timestamp,
            except_product_ids,
            responcetype
        )
    }

    fun getAds(package_name: String, responcetype: String): Call<adsManager> = runBlocking {
        audiobible_rep.getAds(package_name, responcetype)
    }
    /**
     * runBlocking throws InterruptedException if the waiting thread is interrupted, and the
     * annotation exposes that to Java callers.
     */
    @Throws(InterruptedException::class)
    fun chapterwiseVideoApi(version_id:String,book_id:String,chapter_id:String): Call<chapterwisevideo>  = runBlocking {
        audiobible_rep.chapterwiseVideoApi(version_id, book_id, chapter_id)
    }
}
