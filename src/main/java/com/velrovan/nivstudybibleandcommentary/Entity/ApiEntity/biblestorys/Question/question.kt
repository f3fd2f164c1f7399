/*
 * Groups a list of question Data entries with msg and result strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Question

data class question(
    val data: List<Data>,
    val msg: String,
    val result: String
)
