/*
 * Plain, non-Room note for a day, with the month stored as text.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

data class calendar_note(
    val id:Int,
    val date:Int,
    val month:String,
    val year:Int,
    val note:String
)
