/*
 * Forwards wallpaper-favourite operations to wallpaperfavourite_dao, keyed by a String wallid,
 * with the full list exposed as LiveData.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import androidx.lifecycle.LiveData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nivstudybibleandcommentary.dao.wallpaperfavourite_dao

class favourite_wall_reposity( var wallpaperfavouriteDao: wallpaperfavourite_dao) {
    /**
     * Taken once at construction from the DAO passed in. Reassigning the public
     * wallpaperfavouriteDao later leaves this LiveData unchanged.
     */
    var getalldata: LiveData<List<wallpaper_favourite>> = wallpaperfavouriteDao.getallwall()

    fun insertdata(favourite: wallpaper_favourite){

        return wallpaperfavouriteDao.insertwall(favourite)
    }
    fun checkfaver(wallid: String):Boolean{
        return wallpaperfavouriteDao.checkfaver(wallid)
    }
    fun deleteimageid(wallid: String){
        return wallpaperfavouriteDao.deletefav(wallid)
    }
}
