package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A read mark on one reading of a plan day. A plan with marks that are not completed is the active
 * (started) plan; completing the plan sets completed and its time on all of them.
 */
@Entity
data class readingplan_status_Entity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val planId: String,
    val day: Int,
    val booknum: String,
    val chapternum: String,
    val versenum: String,
    val completed: Boolean,
    val completedtimestamp: Long
)
