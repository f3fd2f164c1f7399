/*
 * Groups the list of Category entries with a multi-category flag that is kept as a String, not a
 * Boolean.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.imagecategory

data class Data(
    val category_list: List<Category>,
    val is_multi_cat_enabled: String
)
