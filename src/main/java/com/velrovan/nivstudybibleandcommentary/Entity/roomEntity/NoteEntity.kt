package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity

/** One note per verse: book, chapter and verse number are the key. */
@Entity(primaryKeys = ["booknum", "chapternum", "versenum"])
data class NoteEntity(
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val note: String,
    val timestamp: Long
)
