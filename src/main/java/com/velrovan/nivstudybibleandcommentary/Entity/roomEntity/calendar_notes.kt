package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * Has the same date fields as calendar_note, with month as text, plus a title and timeStamp.
 */
data class calendar_notes(
    val id:Int,
    val date:Int,
    val month:String,
    val year:Int,
    val title:String,
    val note:String,
    val timeStamp:Long
)
