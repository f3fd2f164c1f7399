/*
 * Builds subscription requests through the shared Api.olybible client. One request sends purchase,
 * device and app details, and the other sends only a user id.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import com.velrovan.nivstudybibleandcommentary.apiServices.Api
import com.velrovan.nivstudybibleandcommentary.model.createSub
import com.velrovan.nivstudybibleandcommentary.model.getSub
import retrofit2.Call

class SubscrptionRepository {

    private val apiInterface= Api.olybible


    fun createSubscription(product_id:String,purchase_time:String, order_id:String,
                           device_id:String,device_type:String,country_code:String,app_name:String,
                           duration_type:String,user_id:String,bundle_id:String,versionName : String ): Call<createSub>?
    {

        // All eleven arguments are Strings, so their order must match createSubscriptionApi
        // exactly, because a swap still compiles. The ?. yields null instead of a Call if
        // apiInterface is null.
        return apiInterface?.createSubscriptionApi(product_id,purchase_time, order_id,device_id,device_type,country_code,app_name,duration_type,user_id,bundle_id,versionName)


    }

    fun getSubscription( user_id: String):Call<getSub>?
    {
        return apiInterface?.GetSubscription(user_id)
    }
}
