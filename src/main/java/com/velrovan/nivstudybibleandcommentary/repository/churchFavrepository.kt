/*
 * Forwards favourite-church operations to a cityFav_dao, with each church addressed by a String
 * id.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.churchFav
import com.velrovan.nivstudybibleandcommentary.dao.cityFav_dao

class churchFavrepository(val churchFavdao: cityFav_dao) {

    fun getAllChruchFav():List<churchFav>
    {
       return churchFavdao.getAllChruchFav()
    }

    /**
     * Returns a Boolean for the id. getSingleChruchFav returns the churchFav itself, declared
     * non-null here.
     */
    fun getSingleChruchFavBoolean(id:String):Boolean
    {
       return churchFavdao.getSingleChruchFavBoolean(id)
    }

    fun getSingleChruchFav(id:String):churchFav
    {
       return churchFavdao.getSingleChruchFav(id)
    }

    fun inserFavChurch(churchFa: churchFav)
    {
        churchFavdao.inserFavChurch(churchFa)
    }

    /**
     * Removes by id only, so no churchFav object is needed.
     */
    fun deleteFavChurch(id: String)
    {
        churchFavdao.deleteFavChurch(id)
    }
}
