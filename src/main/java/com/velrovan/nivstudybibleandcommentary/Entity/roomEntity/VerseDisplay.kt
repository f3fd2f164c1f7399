package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * Only timestamp is mutable. Changing it alters equals and hashCode, which breaks lookup of an
 * instance already stored in a hash set.
 */
data class VerseDisplay(
    val id:Int,
    val Category_Name:String,
    val Category_Id:Int,
    val Book:String,
    val Book_Id:Int,
    val Chapter:Int,
    val Verse:String,
    var timestamp:Long
)
