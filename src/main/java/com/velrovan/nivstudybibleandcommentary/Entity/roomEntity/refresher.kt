/*
 * Room table of name and age rows; inserting id 0 lets Room generate the key.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class refresher(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var name: String,
    val age: Int
)
