/*
 * Room table of favourite images, each with an image id, an image URL and a Long timestamp.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class favourite(
    @PrimaryKey(autoGenerate = true)
    var id :  Int,
    var image_id :String,
    var favourite_imageurl :String,
    var timestamp : Long

)
