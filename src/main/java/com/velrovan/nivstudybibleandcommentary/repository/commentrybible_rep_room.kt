/*
 * Forwards Bible commentary operations to commentrybible_dao, with entries addressed by book and
 * chapter numbers and, for the existence check, a verse number. Entries can be stored singly or as
 * a list, or updated in place.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.commentrybibleEntity
import com.velrovan.nivstudybibleandcommentary.dao.commentrybible_dao

class commentrybible_rep_room(val commentrybibleDao: commentrybible_dao) {


    fun getAllcommentryBibleDetails():List<commentrybibleEntity>
    {
      return commentrybibleDao.getAllbookdetails()
    }

    fun InsertListOfCommentrys(commentrybibleEntity: List<commentrybibleEntity>)
    {
        commentrybibleDao.InsertListOfCommentrys(commentrybibleEntity)
    }

    fun insertcommentrydatas(commentrybibleEntity: commentrybibleEntity)
    {
        commentrybibleDao.insertcommentrydatas(commentrybibleEntity)
    }

    fun updateAlreadyheredatas(commentrybibleEntity: commentrybibleEntity)
    {
        commentrybibleDao.updateAlreadyheredatas(commentrybibleEntity)
    }

    fun getAllcommentryparticularchapter(booknum: Int, chapternum: Int): List<commentrybibleEntity>
    {
      return commentrybibleDao.getAllcommentryparticularchapter(booknum, chapternum)
    }

    /**
     * Takes a verse number, while the fetch and clear methods work on a whole book and chapter
     * pair.
     */
    fun checkisAlreadyhere(booknum: Int, chapternum: Int, versenum:Int): Boolean
    {
        return commentrybibleDao.checkisAlreadyhere(booknum, chapternum, versenum)
    }

    /**
     * Has no verse argument, so its scope is set by book and chapter alone.
     */
    fun clearAllComentryDatas(booknum: Int, chapternum: Int)
    {
        commentrybibleDao.clearAllComentryDatas(booknum, chapternum)
    }

}
