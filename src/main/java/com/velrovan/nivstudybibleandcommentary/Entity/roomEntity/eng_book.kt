package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * short_title is an Int; var fields make equals and hashCode mutable.
 */
data class eng_book(
    var book_num: Int ,
    var title : String,
    var short_title: Int,
    var chapter_count: Int,
)
