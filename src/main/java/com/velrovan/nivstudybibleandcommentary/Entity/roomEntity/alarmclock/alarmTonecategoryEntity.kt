/*
 * Holds one alarm tone category's id, name, description, image and update time as an immutable
 * value.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.alarmclock

data class alarmTonecategoryEntity(
    val id:Int,
    val category_id :String,
    val category_name :String,
    val category_description :String,
    val category_image :String,
    val update_at :Long,


    )
