/*
 * Immutable search hit: category and book by name and id, chapter number, verse as text.
 */
package com.velrovan.nivstudybibleandcommentary.view

data class searchbyTopic(val Category_Name:String, val Category_Id:Int, val Book:String, val Book_Id :Int,val Chapter:Int,val Verse:String)
