/*
 * Defines a Room entity for subcategory rows keyed by a generated integer id.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * categoryId is stored as text only, and no foreign key enforces it.
 */
@Entity(tableName = "subcategory")
data class subcategory_table(

    @PrimaryKey(autoGenerate = true)
    var id:Int,
    val sub_category_id:String,
    var categoryId: String,
    var sub_category_name:String,
    var sub_category_image:String,
    var sub_category_description:String

)
