/*
 * Fetches the product list filtered by country, device, package, app version, last fetch time and
 * excluded product ids, returned as an unsent Retrofit Call.
 */
package com.velrovan.nivstudybibleandcommentary.repository.api_rep

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.bibleproduct.bibleProduct
import com.velrovan.nivstudybibleandcommentary.apiServices.Api

import retrofit2.Call

class productRepository {

    /**
     * Nullable and left unchecked until BibleProductList dereferences it with !!.
     */
    var apiobj: Api? = Api.bibleProduct()
    fun BibleProductList(
        country_code: String,
        device_type: String,
        package_name: String,
        app_version: String,
        last_fetched_timestamp: String,
        except_product_ids: String,
    ): Call<bibleProduct> {
        // The arguments are passed by position, so getProductList must declare them in exactly
        // this order.
        return apiobj!!.getProductList(
            country_code,
            device_type,
            package_name,
            app_version,
            last_fetched_timestamp,
            except_product_ids
        )
    }
}
