/*
 * Immutable value holder for one category: its id, name and thumbnail URL, all plain strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.imagecategory

data class Category(
    val cat_thumb_img_url: String,
    val category_id: String,
    val category_name: String
)
