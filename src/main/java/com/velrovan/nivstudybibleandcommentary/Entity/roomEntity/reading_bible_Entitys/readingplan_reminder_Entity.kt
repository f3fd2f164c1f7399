package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The reminder of one plan day. The id is given by the caller and is also the alarm's request
 * code. Serializable, as the alarm intent carries the whole row.
 */
@Entity
data class readingplan_reminder_Entity(
    @PrimaryKey val id: Int,
    val planId: String,
    val planName: String,
    val planDesc: String,
    val day: String,
    val plandayCount: String,
    val remindertimestamp: Long,
    val isReminded: Boolean,
    val categoryId: String,
    val category_name: String,
    val planTotalDays: String,
    val planImage: String,
    val planPublisherDetails: String,
    val planPublisherName: String,
    val planSiteLink: String
) : Serializable
