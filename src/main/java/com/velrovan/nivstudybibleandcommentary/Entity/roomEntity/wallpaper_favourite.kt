/*
 * Room table row recording a favourited wallpaper's id, image URL and Long timestamp.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with id 0 lets Room assign the key.
 */
@Entity(tableName = "wallpaper_favourite")
data class wallpaper_favourite(

    @PrimaryKey(autoGenerate = true)
    val id: Int,
    var wall_id: String,
    var favourite_imageurl:String,
    var timestamp: Long
)
