package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A product row; the field order is the constructor order productDao_Impl uses.
 */
@Entity
data class ProductData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val product_desc: String?,
    val product_id: String?,
    val product_image: String?,
    val product_link: String?,
    val product_name: String?,
    val product_shortdesc: String?,
    val product_type: String?,
    val product_week_no: Int,
    val timeStramp: Long,
    val product_fav: Boolean,
    val product_favTime: Long
)
