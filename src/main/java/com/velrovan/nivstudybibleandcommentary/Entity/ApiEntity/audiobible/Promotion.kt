/*
 * Carries one promotion's time window, enable flag, and image and button URLs, all as strings.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.audiobible

data class Promotion(
    val end_time: String,
    val pro_button_url: String,
    val pro_img_url: String,
    val promotion_enable: String,
    val start_time: String
)
