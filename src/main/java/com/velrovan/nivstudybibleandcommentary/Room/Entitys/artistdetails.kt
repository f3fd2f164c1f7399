package com.velrovan.nivstudybibleandcommentary.Room.Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached singer of the music player, found by singer_id (artist_dao).
 */
@Entity
data class artistdetails(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val singer_id: String,
    val singer_name: String,
    val singer_image: String,
    val description: String,
    val most_count: String
)
