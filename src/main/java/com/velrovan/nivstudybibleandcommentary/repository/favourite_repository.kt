/*
 * Forwards favourite-image operations to favourite_dao, with each image keyed by a String imageid.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import androidx.lifecycle.LiveData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.favourite
import com.velrovan.nivstudybibleandcommentary.dao.favourite_dao

class favourite_repository(private val favouriteDao: favourite_dao) {


    /**
     * Fetched once at construction as LiveData. getallimages_List instead asks the DAO on each
     * call and returns a plain list.
     */
    var getalldata: LiveData<List<favourite>> =favouriteDao.getallimages()
    fun getallimages_List():List<favourite>{
        return favouriteDao.getallimages_List()
    }

    fun insertdata(favourite: favourite){
        return favouriteDao.insertimage(favourite)
    }
    fun checkfaver(imageid: String):Boolean{
        return favouriteDao.checkfaver(imageid)
    }
    /**
     * Deletes by imageid alone through deletefav.
     */
    fun deleteimageid(imageid: String){
        return favouriteDao.deletefav(imageid)
    }

}
