package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only timestamp is mutable. Changing it alters equals and hashCode, which breaks lookup of an
 * instance already stored in a hash set.
 */
@Entity
data class VerseDisplay(
    @PrimaryKey(autoGenerate = true) val id:Int,
    val Category_Name:String,
    val Category_Id:Int,
    val Book:String,
    val Book_Id:Int,
    val Chapter:Int,
    val Verse:String,
    var timestamp:Long
)
