/*
 * Groups this package's Data entries with message and result strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.QuestionidByCatId

data class questionidbycatid(
    val data: List<Data>,
    val message: String,
    val result: String
)
