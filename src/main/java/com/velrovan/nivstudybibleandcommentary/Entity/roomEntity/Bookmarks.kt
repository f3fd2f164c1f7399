package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity

/** One bookmark per verse: book, chapter and verse number are the key. */
@Entity(primaryKeys = ["booknum", "chapternum", "versenum"])
data class Bookmarks(
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int
)
