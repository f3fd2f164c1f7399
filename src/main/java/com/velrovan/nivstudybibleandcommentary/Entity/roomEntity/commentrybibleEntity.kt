package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * Keyed by a String id, unlike the Int ids of the verse classes.
 */
data class commentrybibleEntity(
    val id : String,
    val booknum : Int,
    val chapternum : Int,
    val versenum : Int,
    val  verse_details : String
)
