/*
 * Holds two Api instances and returns unsent Retrofit Calls: audio Bible product data and chapter
 * videos come from one instance, and ad settings come from the other.
 */
package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.chapterwisevideo.chapterwisevideo
import com.velrovan.nivstudybibleandcommentary.apiServices.Api
import com.velrovan.nivstudybibleandcommentary.model.adsManager
import com.velrovan.nivstudybibleandcommentary.navigation.audiobible

import retrofit2.Call

class audiobible_api_rep {
    /**
     * Used by audiobible_rep and chapterwiseVideoApi. The !! in those methods throws a
     * NullPointerException if this is null.
     */
    var api: Api? = Api.audioinstance()
    /**
     * A separate instance used only by getAds.
     */
    var apiValue: Api? = Api.getAdsinstance()

    fun audiobible_rep(
        iosbundleid: String,
        iosappleid: String,
        package_name: String,
        last_fetched_timestamp: String,
        except_product_ids: String,
        responcetype: String,
    ): Call<audiobible> {
        // The six arguments are passed by position, so their order must match the audiobible
        // declaration in Api.
        return api!!.audiobible(
            iosbundleid, iosappleid, package_name, last_fetched_timestamp,
            except_product_ids, responcetype
        )
    }

    fun getAds(package_name: String, responcetype: String): Call<adsManager> {
        return apiValue!!.getAds(package_name, responcetype)
    }

    fun chapterwiseVideoApi(
        version_id: String,
        book_id: String,
        chapter_id: String,
    ): Call<chapterwisevideo> {
        return api!!.chapterwiseVideoApi(version_id, book_id, chapter_id)
    }


}
