/*
 * Describes one product with text fields for name, descriptions, link, thumbnail, type and
 * country, plus a Long fetch timestamp and an Int week number.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.bibleproduct

data class Product(
    val country_code: String,
    val last_fetched_timestamp: Long,
    val product_desc: String,
    val product_id: String,
    val product_link: String,
    val product_name: String,
    val product_shortdesc: String,
    val product_thumb_image: String,
    val product_type: String,
    val product_week_no: Int
)
