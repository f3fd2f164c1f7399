/*
 * Pairs an Int date with a festival name; it has no @Entity annotation, so it is not a Room table.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

data class festivalEntity(
    var date : Int,
    var name : String
)
