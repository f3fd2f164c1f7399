package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favourite church, keyed by the church's String id (churchFavrepository reads and deletes by it).
 */
@Entity
data class churchFav(
    @PrimaryKey val id: String
)
