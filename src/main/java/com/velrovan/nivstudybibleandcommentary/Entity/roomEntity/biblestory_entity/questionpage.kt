/*
 * Defines a Room entity for question rows, storing text content plus boolean flags paired with
 * Long timestamps for favorite, read and history state.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field is non-null, and subcatid is plain text with no declared foreign key.
 */
@Entity(tableName = "questionpage")
data class questionpage(

    @PrimaryKey(autoGenerate = true)
    var id:Int,
    var questionId:String,
    var questionName:String,
    var questionImage:String,
    var questionDescription:String,
    var questionShotDescription:String,
    var favorite:Boolean,
    var markasread:Boolean,
    var favoriteCreatedat:Long,
    var markasreadCreatedat:Long,
    var questionCreatedat:Long,
    var notificationFilled:Boolean,
    var history:Boolean,
    var historyCreatedat:Long,
    var subcatid:String,
    var questionVersion:String
)
