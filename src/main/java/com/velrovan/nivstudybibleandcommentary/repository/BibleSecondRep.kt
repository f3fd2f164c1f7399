/*
 * Wraps BibleSecondDao. readAllbook is one LiveData taken when the repository is built and
 * re-emits when eng_book changes, while the other calls query once on the calling thread.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import androidx.lifecycle.LiveData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.eng_book
import com.velrovan.nivstudybibleandcommentary.dao.BibleSecondDao

class BibleSecondRep(private val dao: BibleSecondDao) {
    val readAllbook: LiveData<List<eng_book>> = dao.readAllbook()
    fun getBookName(bookNum: Int): String = dao.getBookName(bookNum)
    fun getBookNum(title: String): Int = dao.getBookNum(title)
    fun getChapterCount(bookNum: Int): Int = dao.getChapterCount(bookNum)
    fun getbookdetails(): List<String> = dao.getbookdetails()
}
