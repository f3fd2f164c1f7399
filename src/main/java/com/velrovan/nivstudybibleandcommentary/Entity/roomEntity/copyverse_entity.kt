package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Same verse fields as eng_verse, plus verse_color held as a String.
 */
@Entity
data class copyverse_entity(
    @PrimaryKey val id: Int,
    val book_num : Int,
    val chapter_num : Int,
    val verse_num : Int,
    val content : String,
    val verse_color : String
)
