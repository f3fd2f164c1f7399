/*
 * Caches Bible story categories by categoryId, with insert-or-replace, the full list, a presence
 * check and a delete by id.
 */
package com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.category_table

@Dao
interface dao_category {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert_category(category: category_table)

    @Query("SELECT * FROM category")
    fun display_category(): List<category_table>

    /**
     * EXISTS always yields one row holding 0 or 1, which is read as false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM category WHERE categoryId = :categoryid)")
    fun check_catIdisenable(categoryid: String): Boolean

    @Query("DELETE FROM category WHERE categoryId = :categoryid")
    fun deletecatgory(categoryid: String)
}
