/*
 * Immutable record of one image entry, positioned by its integer index.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.gentral_model

data class nativead_model(
    val image_id: String,
    val image_url: String,
    val image_title: String,
    val index: Int
)
