/*
 * Caches music-player singers keyed by singer_id: the full list, an existence check, a single
 * read, a field update by id, and batch removal by a list of ids.
 */
package com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.artistdetails

@Dao
interface artist_dao {
    @Query("SELECT * FROM artistdetails")
    fun getAllartistDetails(): List<artistdetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertartistdetails(artistdetails: artistdetails)

    /** Removes the singers whose ids are given. */
    @Query("DELETE FROM artistdetails WHERE singer_id IN (:singerid)")
    fun removeoldsinger(singerid: List<String>)

    /** Non-null as artistdetails_rep declares it: check checkIftheartistisAvilabele first. */
    @Query("SELECT * FROM artistdetails WHERE singer_id = :id LIMIT 1")
    fun getSingerDetails(id: String): artistdetails

    @Query("SELECT EXISTS(SELECT 1 FROM artistdetails WHERE singer_id = :singerid)")
    fun checkIftheartistisAvilabele(singerid: String): Boolean

    /**
     * Rewrites all four fields of every row with that singer_id; each row keeps its own id.
     */
    @Query(
        "UPDATE artistdetails SET most_count = :most_count, singer_image = :singer_image, " +
            "description = :description, singer_name = :singer_name WHERE singer_id = :singer_id"
    )
    fun updateartistDetails(most_count: String, singer_id: String, singer_image: String, description: String, singer_name: String)
}
