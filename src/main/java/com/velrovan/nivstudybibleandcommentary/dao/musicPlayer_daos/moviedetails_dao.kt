/*
 * Caches music-player movies keyed by movie_id. Rows can be looked up by one id, a list of ids or
 * the movie name, have their fields updated by id, and be removed by a list of ids.
 */
package com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.moviedetails

@Dao
interface moviedetails_dao {
    @Query("SELECT * FROM moviedetails")
    fun getAllmovies(): List<moviedetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertdata_moviedetails(moviedetails: moviedetails)

    /** Removes the movies whose ids are given. */
    @Query("DELETE FROM moviedetails WHERE movie_id IN (:movieid)")
    fun delteNotAvilableSong(movieid: List<String>)

    /**
     * Ids that are not stored are skipped, and rows come in table order, not in the order of the
     * list.
     */
    @Query("SELECT * FROM moviedetails WHERE movie_id IN (:movieid)")
    fun getMovieList(movieid: List<String>): List<moviedetails>

    /** Non-null as moviedetails_rep declares it. */
    @Query("SELECT movie_id FROM moviedetails WHERE movie_name = :moviename LIMIT 1")
    fun getMovieIdFrommoviename(moviename: String): String

    @Query("SELECT EXISTS(SELECT 1 FROM moviedetails WHERE movie_id = :movieid)")
    fun gettingmovieidisThere(movieid: String): Boolean

    @Query("UPDATE moviedetails SET movie_name = :moviename, most_count = :mostcount, movie_image = :movieimage WHERE movie_id = :movieid")
    fun updatemoviedetails(moviename: String, mostcount: String, movieimage: String, movieid: String)

    /** Non-null as moviedetails_rep declares it: check gettingmovieidisThere first. */
    @Query("SELECT * FROM moviedetails WHERE movie_id = :movieid LIMIT 1")
    fun getSingleMovieDetail(movieid: String): moviedetails
}
