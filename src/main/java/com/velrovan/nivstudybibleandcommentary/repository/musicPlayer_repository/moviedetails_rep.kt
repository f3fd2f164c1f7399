/*
 * Gives callers one object for movie records held through a moviedetails_dao: listing, inserting,
 * lookups by id or name, existence checks, updates, and deleting by a list of ids. Every method
 * forwards its arguments to one DAO call and returns that result unchanged.
 */
package com.velrovan.nivstudybibleandcommentary.repository.musicPlayer_repository

import com.velrovan.nivstudybibleandcommentary.Room.Entitys.moviedetails
import com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos.moviedetails_dao

class moviedetails_rep(val moviedetailsDao: moviedetails_dao) {
    fun getAllmovie_details():List<moviedetails> = moviedetailsDao.getAllmovies()
    fun insertdata_moviedetails(moviedetails: moviedetails){
        return moviedetailsDao.insertdata_moviedetails(moviedetails)
    }
    fun delteNotAvilableSong(movieid:List<String>) = moviedetailsDao.delteNotAvilableSong(movieid)
    fun getMovieList(movieid:List<String>):List<moviedetails> = moviedetailsDao.getMovieList(movieid)
    fun getMovieIdFrommoviename(moviename:String):String = moviedetailsDao.getMovieIdFrommoviename(moviename)
    fun gettingmovieidisThere(movieid:String):Boolean = moviedetailsDao.gettingmovieidisThere(movieid)
    /**
     * The four Strings go to the DAO by position as name, count, image, id. Reordering them would
     * still compile, so keep this order matched to the DAO's parameters.
     */
    fun updatemoviedetails(moviename:String,mostcount:String,movieimage:String,movieid:String)= moviedetailsDao.updatemoviedetails(moviename, mostcount, movieimage, movieid)
    fun getSingleMovieDetail(movieid:String):moviedetails=moviedetailsDao.getSingleMovieDetail(movieid)



}
