/*
 * Tracks popup images with a loaded flag. It reports whether any images are stored, lists their
 * image_ids, lists the shown or unshown ones, and marks one image by its row id.
 */
package com.velrovan.nivstudybibleandcommentary.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.popupimageentity

@Dao
interface popupimage_dao {
    @Query("SELECT EXISTS(SELECT 1 FROM popupimageentity)")
    fun checkIfTheImageIsHere(): Boolean

    /** The images already shown (true) or not shown yet (false). */
    @Query("SELECT * FROM popupimageentity WHERE loaded = :loaded")
    fun getNonLoadedANDLoadedImage(loaded: Boolean): List<popupimageentity>

    @Query("UPDATE popupimageentity SET loaded = :loaded WHERE id = :id")
    fun updateLoadedImage(loaded: Boolean, id: Int)

    @Query("SELECT image_id FROM popupimageentity")
    fun getImageIds(): List<String>

    /**
     * Plain insert: a conflicting key fails the whole call instead of replacing, so getImageIds
     * can be used to leave out images already stored.
     */
    @Insert
    fun insertImages(images: List<popupimageentity>)
}
