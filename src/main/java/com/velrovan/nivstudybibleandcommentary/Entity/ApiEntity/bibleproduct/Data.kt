/*
 * Bundles a list of Product records with deleted_ids, which is a single string rather than a list.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.bibleproduct

data class Data(
    val deleted_ids: String,
    val products: List<Product>
)
