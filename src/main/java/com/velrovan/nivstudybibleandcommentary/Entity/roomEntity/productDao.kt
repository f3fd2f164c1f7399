/*
 * Declares the product table's reads and writes: bulk and single inserts that replace on a key
 * clash, a favourite update, deletes by product_id, and selects by type, by favourite flag or by
 * id. Every method returns plain values rather than observable streams, so each call runs once and
 * blocks its caller until the result is ready.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Implemented by the checked-in productDao_Impl, which bibleDatabase.productDao() hands out.
 * Not annotated @Dao, so Room does not generate a second productDao_Impl; the annotations
 * below only record what the implementation does.
 */
interface productDao {
    /**
     * The only key is the generated id and no unique index is declared, so REPLACE overwrites on a
     * clashing id; a second row with the same product_id is simply added.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(productDataList: List<ProductData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProduct(productData: ProductData)

    @Update
    fun addFavourite(productData: ProductData)

    /**
     * Deletes the whole row for product_id rather than clearing its product_fav flag.
     */
    @Query("delete from ProductData where product_id=:product_id")
    fun removeFromFavourite(product_id: String)

    @Query("SELECT * FROM ProductData")
    fun selectAll(): List<ProductData>

    @Query("SELECT product_id FROM ProductData")
    fun getAllProductId(): List<String>

    @Query("SELECT * FROM ProductData where product_type=:product_type")
    fun selectMom(product_type: String): List<ProductData>

    /**
     * Runs the same query as selectMom; only the product_type argument tells the two apart.
     */
    @Query("SELECT * FROM ProductData where product_type=:product_type")
    fun selectBaby(product_type: String): List<ProductData>

    /**
     * Newest favourite first, since product_favTime sorts descending.
     */
    @Query("SELECT * FROM ProductData where product_fav=:product_fav order by product_favTime DESC")
    fun favouriteContent(product_fav: Boolean): List<ProductData>

    @Query("SELECT product_fav FROM ProductData where product_id=:product_id")
    fun favornot(product_id: String): Boolean

    @Query("Select * from ProductData where product_id=:product_id")
    fun checkId(product_id: String): List<ProductData>

    /**
     * Removes every row whose product_id appears in ID.
     */
    @Query("Delete from ProductData WHERE product_id IN (:ID)")
    fun delete(ID: List<String>)
}
