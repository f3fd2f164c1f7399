/*
 * Room table storing a colour string per book, chapter and verse, with a timestamp and online
 * flag; Room generates the id when 0 is inserted.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class versecolorSaver(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var booknum: Int,
    var chapternum: Int,
    var versenum: Int,
    var verseColor: String,
    var timestamp: Long,
    var isOnline: Boolean


)
