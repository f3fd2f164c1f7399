/*
 * Defines a Room entity whose rows make up the category table.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with id 0 lets Room assign the next key.
 */
@Entity(tableName = "category")
data class category_table(
    @PrimaryKey(autoGenerate = true)
    var id:Int,
    var categoryId:String,
    var categoryName:String,
    var categoryDescription:String,
    var categoryImage:String,
    var is_sub_category_avalilable:String
)
