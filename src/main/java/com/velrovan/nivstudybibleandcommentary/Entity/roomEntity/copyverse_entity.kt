package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * Same verse fields as eng_verse, plus verse_color held as a String.
 */
data class copyverse_entity(
    val id: Int,
    val book_num : Int,
    val chapter_num : Int,
    val verse_num : Int,
    val content : String,
    val verse_color : String
)
