/*
 * Holds one gallery entry: image URL, image type and video URL, compared by value.
 */
package com.velrovan.nivstudybibleandcommentary.view.nearbychurch

data class galleryShow(
    val imageurl:String,
    val imagetype:String,
    val videoUrl:String
)
