/*
 * Room table whose rows are keyed by a String id and store detail text for one book, chapter and
 * verse position.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class commentrybibleEntity(
    @PrimaryKey val id : String,
    val booknum : Int,
    val chapternum : Int,
    val versenum : Int,
    val  verse_details : String
)
