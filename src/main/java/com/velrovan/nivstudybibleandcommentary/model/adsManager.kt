package com.velrovan.nivstudybibleandcommentary.model

/**
 * Response of Api.getAds: the ad unit ids of this package. Nothing reads it yet; data holds one
 * adsManagerData (whether the server sends one object or a list is not known from the code).
 */
data class adsManager(
    val data: adsManagerData
)
