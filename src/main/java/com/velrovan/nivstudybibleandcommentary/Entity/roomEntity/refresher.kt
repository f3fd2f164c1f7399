package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * id and name can be reassigned, but age is fixed at construction.
 */
data class refresher(
    var id: Int,
    var name: String,
    val age: Int
)
