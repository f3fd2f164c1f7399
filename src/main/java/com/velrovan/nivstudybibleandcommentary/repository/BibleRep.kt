/*
 * Passes book-list and book-lookup calls straight to BibleDao with no caching. Each call runs its
 * query on the calling thread.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Book
import com.velrovan.nivstudybibleandcommentary.dao.BibleDao

class BibleRep(private val dao: BibleDao) {
    fun readAllbylist(): List<Book> = dao.readAllbylist()
    fun readAllList(): List<Int> = dao.readAllList()
    fun getBookName(bookNum: Int): String = dao.getBookName(bookNum)
    fun getChapterCount(bookNum: Int): Int = dao.getChapterCount(bookNum)
}
