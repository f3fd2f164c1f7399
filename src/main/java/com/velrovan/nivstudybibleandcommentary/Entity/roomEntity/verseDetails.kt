/*
 * Non-entity data class pairing category and book names with their ids, plus chapter and verse.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

data class verseDetails(
    val Category_Name: String,
    val Category_Id: Int,
    val Book: String,
    val Book_Id: Int,
    val Chapter: Int, val Verse: String
)
