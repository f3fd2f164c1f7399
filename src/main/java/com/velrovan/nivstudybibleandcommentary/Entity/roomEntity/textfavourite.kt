/*
 * Mutable data class without @Entity; category and text ids are held as strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

data class textfavourite(
    var id: Int,
    var categoryid:String,
    var text_id: String,
    var text: String,
    var author: String
)
