/*
 * Wraps an artist_dao so callers can list, insert, look up, check, update and remove artist rows
 * through one object; each method is a single DAO call whose result is returned as is.
 */
package com.velrovan.nivstudybibleandcommentary.repository.musicPlayer_repository

import com.velrovan.nivstudybibleandcommentary.Room.Entitys.artistdetails
import com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos.artist_dao

class artistdetails_rep(val artistDao: artist_dao) {
    fun getAllartistDetails(): List<artistdetails> = artistDao.getAllartistDetails()
    fun insertartistdetails(artistdetails: artistdetails){
        return artistDao.insertartistdetails(artistdetails)
    }
    fun removeoldsinger(singerid:List<String>)=artistDao.removeoldsinger(singerid)
    fun getSingerDetails(id:String):artistdetails=artistDao.getSingerDetails(id)
    fun checkIftheartistisAvilabele(singerid: String):Boolean = artistDao.checkIftheartistisAvilabele(singerid)
    /**
     * All five arguments are Strings passed to the DAO by position, so their order here must stay
     * matched to the DAO's updateartistDetails.
     */
    fun updateartistDetails(most_count: String, singer_id: String, singer_image: String, description: String, singer_name: String)=artistDao.updateartistDetails(most_count, singer_id, singer_image, description, singer_name)

}
