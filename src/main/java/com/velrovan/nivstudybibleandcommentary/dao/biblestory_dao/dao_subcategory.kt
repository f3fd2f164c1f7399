/*
 * Caches Bible story sub-categories, with insert-or-replace, the list under one categoryId, and a
 * presence check by sub_category_id.
 */
package com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.subcategory_table

@Dao
interface dao_subcategory {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert_subcat(subcategory: subcategory_table)

    /** The sub-categories of one category (the list of what a category opens). */
    @Query("SELECT * FROM subcategory WHERE categoryId = :id")
    fun display_subcategory(id: String): List<subcategory_table>

    /**
     * Checks sub_category_id, not categoryId, so it tells whether one sub-category is stored, not
     * whether its parent category has any.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM subcategory WHERE sub_category_id = :subcatid)")
    fun subcatishere(subcatid: String): Boolean
}
