package com.velrovan.nivstudybibleandcommentary.model

/**
 * One image of a category, as view/image/Imagedownload.2.kt reads it: id, image URL and name.
 */
data class imagecatergoriesData(
    val image: String,
    val image_id: String,
    val image_name: String
)
