/*
 * Forwards verse-copy and highlight-colour operations to copyverse_dao, with verses addressed by
 * book, chapter and verse numbers. Chapter reads and the full and highlighter lists come back as
 * LiveData.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import androidx.lifecycle.LiveData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.copyverse_entity
import com.velrovan.nivstudybibleandcommentary.dao.copyverse_dao

class copyverse_rep (  val copyverseDao: copyverse_dao) {

    /**
     * Fetched once at construction, so it is one LiveData for the repository's lifetime.
     */
    var getallData: LiveData<List<copyverse_entity>> = copyverseDao.getAlldata()

    fun insertdata(copyverseEntity: copyverse_entity){
        return copyverseDao.insertdata(copyverseEntity)
    }
    fun copygetverse( booknum: Int,chapternum: Int):LiveData<List<copyverse_entity>>{
        return copyverseDao.getcopychapterverse(booknum,chapternum)
    }
    /**
     * The colour comes first, before the three position numbers.
     */
    fun changecolor(newcolor: String,booknum: Int, chapternum: Int, versenum: Int){
        copyverseDao.changecolor(newcolor,booknum,chapternum,versenum)
    }

    fun checkcolor(booknum: Int, chapternum: Int, versenum: Int):String{
        return copyverseDao.checkcolor(booknum,chapternum,versenum)
    }
    fun gethighlighter():LiveData<List<copyverse_entity>>{
        return copyverseDao.gethighlighter()
    }
}
