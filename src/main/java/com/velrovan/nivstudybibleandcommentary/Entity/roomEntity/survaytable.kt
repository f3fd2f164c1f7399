/*
 * Read-only data class without @Entity, so Room creates no table for it.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

data class survaytable(
    val id: Int,
    val survayid: Long,
    val LastSurvayDate: Long,
    val Submitted: Int,
    val SkipCount: Int
)
