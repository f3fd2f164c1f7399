package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored popup image; image is its URL. loaded is set once the image has been shown.
 */
@Entity
data class popupimageentity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val image_id: String,
    val image: String,
    val image_name: String,
    val category_id: String,
    val loaded: Boolean
)
