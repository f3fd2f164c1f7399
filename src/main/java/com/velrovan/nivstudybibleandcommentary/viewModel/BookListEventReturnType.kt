/*
 * Result holder for BibleBookEvents, where only the field that matches the event is non-null.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Book

data class BookListEventReturnType(
    val BookDetailList: List<Book>? = null,
    val BookNumberList: List<Int>? = null,
    val BookName: String? = null,
    val ChapterCount: Int? = null)
