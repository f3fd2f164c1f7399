package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * Fields are var; changing one after hashing breaks set or map lookups.
 */
data class favourite(
    var id :  Int,
    var image_id :String,
    var favourite_imageurl :String,
    var timestamp : Long

)
