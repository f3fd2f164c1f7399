package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One reading of a plan day. booknum, chapternum and versenum are digit strings as the plan gives
 * them; versenum may be a range such as "5-10". A data class, as the plan screen finds a row in the
 * plan's list with indexOf.
 */
@Entity
data class planday_activity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val planId: String,
    val day: Int,
    val booknum: String,
    val chapternum: String,
    val versenum: String
)
