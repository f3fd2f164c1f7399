/*
 * Routes playlist category records through a playlistdetails_dao. The reads cover all rows, single
 * rows by id or by a list of ids, and two no-argument single-row reads; the writes cover insert,
 * update, and delete by one id or a list of ids. Each method is one forwarded DAO call whose
 * result is returned unchanged.
 */
package com.velrovan.nivstudybibleandcommentary.repository.musicPlayer_repository

import com.velrovan.nivstudybibleandcommentary.Room.Entitys.playlist_details
import com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos.playlistdetails_dao

class playlist_details_rep(val playlistdetailsDao: playlistdetails_dao) {
    fun getAllplaylistdetails():List<playlist_details> = playlistdetailsDao.getAllplaylistDetails()

    fun insertplaylistdatas(playlistDetails: playlist_details){
        return playlistdetailsDao.insertplaylist(playlistDetails)
    }

    fun checktheplaylistcategoryId(categoryId:String):Boolean= playlistdetailsDao.checktheplaylistcategoryId(categoryId)
    fun getSingleCategoryDetails(categoryId: String):playlist_details=playlistdetailsDao.getSingleCategoryDetails(categoryId)
    /**
     * The four Strings and the Long updateat are passed by position. Only the Long is set apart by
     * type, so a reordering among the Strings would still compile; keep their order matched to the
     * DAO's.
     */
    fun updatecategory(categoryDesc: String, categoryImage: String, categoryname: String, categoryid: String, updateat:Long)=playlistdetailsDao.updatecategory(categoryDesc, categoryImage, categoryname, categoryid,updateat)
    fun getListofcateidUsingId(catifList: List<String>):List<playlist_details> = playlistdetailsDao.getListofcateidUsingId(catifList)
    fun getLastFectedCategoryId():playlist_details=playlistdetailsDao.getLastFectedCategoryId()
    fun getMaxtimestamp_Music():playlist_details =playlistdetailsDao.getMaxtimestamp_Music()
    fun deleteCategoryId(categoryid:List<String>) =playlistdetailsDao.deleteCategoryId(categoryid)
    fun deleteCategoryIdSingle(categoryid:String)=playlistdetailsDao.deleteCategoryIdSingle(categoryid)
}
