/*
 * Top-level wrapper that nests the category Data beside msg and result strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.imagecategory

data class ImageCategories(
    val data: Data,
    val msg: String,
    val result: String
)
