package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * Equality includes timestamp and isOnline, so entries for one verse can differ.
 */
data class versecolorSaver(
    var id: Int,
    var booknum: Int,
    var chapternum: Int,
    var versenum: Int,
    var verseColor: String,
    var timestamp: Long,
    var isOnline: Boolean


)
