/*
 * Room table of books keyed by book_num, holding each book's title, an Int short_title and its
 * chapter count; Book is another name for the same class.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class eng_book(
    @PrimaryKey var book_num: Int ,
    var title : String,
    var short_title: Int,
    var chapter_count: Int,
)

/** The book table, read through BibleDao. */
typealias Book = eng_book
