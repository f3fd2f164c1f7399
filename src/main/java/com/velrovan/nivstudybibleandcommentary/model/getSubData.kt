package com.velrovan.nivstudybibleandcommentary.model

/**
 * Payload of getSub. startdate and enddate are epoch-millisecond texts (view/Subscription.kt calls
 * toLong() on them); durationtype "5" is the lifetime plan, which has no end date.
 */
data class getSubData(
    val durationtype: String,
    val enddate: String,
    val startdate: String
)
