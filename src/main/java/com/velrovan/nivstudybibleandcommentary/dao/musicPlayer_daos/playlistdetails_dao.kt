package com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.playlist_details

@Dao
interface playlistdetails_dao {
    @Query("SELECT * FROM playlist_details")
    fun getAllplaylistDetails(): List<playlist_details>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertplaylist(playlistDetails: playlist_details)

    @Query("SELECT EXISTS(SELECT 1 FROM playlist_details WHERE category_id = :categoryId)")
    fun checktheplaylistcategoryId(categoryId: String): Boolean

    /** Non-null as playlist_details_rep declares it: check checktheplaylistcategoryId first. */
    @Query("SELECT * FROM playlist_details WHERE category_id = :categoryId LIMIT 1")
    fun getSingleCategoryDetails(categoryId: String): playlist_details

    @Query(
        "UPDATE playlist_details SET category_description = :categoryDesc, category_image = :categoryImage, " +
            "category_name = :categoryname, update_at = :updateat WHERE category_id = :categoryid"
    )
    fun updatecategory(categoryDesc: String, categoryImage: String, categoryname: String, categoryid: String, updateat: Long)

    /**
     * Ids that are not stored are skipped, and rows come in table order rather than list order.
     */
    @Query("SELECT * FROM playlist_details WHERE category_id IN (:catifList)")
    fun getListofcateidUsingId(catifList: List<String>): List<playlist_details>

    /** The row stored last. */
    @Query("SELECT * FROM playlist_details ORDER BY id DESC LIMIT 1")
    fun getLastFectedCategoryId(): playlist_details

    /** The row with the latest update_at. */
    @Query("SELECT * FROM playlist_details ORDER BY update_at DESC LIMIT 1")
    fun getMaxtimestamp_Music(): playlist_details

    @Query("DELETE FROM playlist_details WHERE category_id IN (:categoryid)")
    fun deleteCategoryId(categoryid: List<String>)

    @Query("DELETE FROM playlist_details WHERE category_id = :categoryid")
    fun deleteCategoryIdSingle(categoryid: String)
}
