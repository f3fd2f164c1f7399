/*
 * Immutable topic name paired with a color, both held as plain strings.
 */
package com.velrovan.nivstudybibleandcommentary.view

data class  selectTopic(val TopicName:String,val color:String)
