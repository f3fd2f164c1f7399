/*
 * Holds a pair of title and subtitle strings, compared by value.
 */
package com.velrovan.nivstudybibleandcommentary.view

data class SubscriptionModel(
    val title: String,
    val subTittle: String
)
