/*
 * Plain mutable data class; without @Entity, Room creates no table for it.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

data class rateus(var greade: String, var non_selecter: Int, var selected_image: Int, var text: String,var click_text: String)
