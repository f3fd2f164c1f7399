/*
 * Plain verse record with its position and text; it has no @Entity annotation, so Room builds no
 * table from it.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

data class eng_verse(
    val id : Int ,
    val book_num : Int ,
    val chapter_num : Int ,
    val verse_num : Int,
    val content : String
)
