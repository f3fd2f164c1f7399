/*
 * Returns a Retrofit Call for the Bible product list, passing all six filters straight to the
 * repository.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel

import androidx.lifecycle.ViewModel

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.bibleproduct.bibleProduct
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.productRepository

import retrofit2.Call

class productApiviewmodel : ViewModel() {
    var bibleproductrep: productRepository?= productRepository()
    /**
     * Unlike the other view models, this does not use runBlocking. The !! throws if
     * bibleproductrep has been set to null.
     */
    fun BibleProductList(country_code: String, device_type  : String, package_name: String, app_version: String, last_fetched_timestamp: String, except_product_ids: String): Call<bibleProduct> = bibleproductrep!!.BibleProductList(country_code, device_type  , package_name,app_version,last_fetched_timestamp,except_product_ids)

}
