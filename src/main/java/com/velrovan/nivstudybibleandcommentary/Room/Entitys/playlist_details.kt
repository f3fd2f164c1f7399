package com.velrovan.nivstudybibleandcommentary.Room.Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached playlist category of the music player, found by category_id (playlistdetails_dao);
 * update_at is the server's update time.
 */
@Entity
data class playlist_details(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val category_id: String,
    val category_name: String,
    val category_description: String,
    val category_image: String,
    val update_at: Long
)
