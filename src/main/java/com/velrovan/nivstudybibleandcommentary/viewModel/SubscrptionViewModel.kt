/*
 * Forwards subscription records to SubscrptionRepository: it creates one from a purchase's details
 * or fetches a user's. Each method returns the nullable Retrofit Call as is.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.model.createSub
import com.velrovan.nivstudybibleandcommentary.model.getSub
import com.velrovan.nivstudybibleandcommentary.repository.SubscrptionRepository
import retrofit2.Call

class SubscrptionViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = SubscrptionRepository()

    /**
     * Eleven string arguments pass through in the same order; because they are all strings, the
     * compiler will not catch a swapped pair.
     */
    fun createSubscription(
        product_id: String, purchase_time: String, order_id: String, device_id: String, device_type: String,
        country_code: String, app_name: String, duration_type: String, user_id: String, bundle_id: String, versionName: String,
    ): Call<createSub>? = repository.createSubscription(
        product_id, purchase_time, order_id, device_id, device_type, country_code, app_name, duration_type, user_id, bundle_id, versionName
    )

    /**
     * The lookup is by user id alone.
     */
    fun getSubscription(user_id: String): Call<getSub>? = repository.getSubscription(user_id)
}
