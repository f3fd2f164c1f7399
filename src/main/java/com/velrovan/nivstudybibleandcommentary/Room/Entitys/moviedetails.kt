package com.velrovan.nivstudybibleandcommentary.Room.Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached movie (album) of the music player, found by movie_id (moviedetails_dao).
 */
@Entity
data class moviedetails(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val movie_id: String,
    val movie_name: String,
    val movie_image: String,
    val most_count: String
)
