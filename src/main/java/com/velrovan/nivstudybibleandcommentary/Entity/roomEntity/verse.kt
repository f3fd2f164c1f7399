package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * Generated equality compares id and content too, not just book, chapter and verse.
 */
data class verse(
    val id: Int,
    val book_num: Int,
    val chapter_num: Int,
    val verse_num: Int,
    val content: String
)
