/*
 * Room table of dated notes with title and timestamp; insert with id 0 so Room assigns the key.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class calendar_notes(
    @PrimaryKey(autoGenerate = true) val id:Int,
    val date:Int,
    val month:String,
    val year:Int,
    val title:String,
    val note:String,
    val timeStamp:Long
)
