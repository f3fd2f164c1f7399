/*
 * Holds ad unit identifiers and ad display settings in one immutable record, with every value
 * typed as String.
 */
package com.velrovan.nivstudybibleandcommentary.model

data class adsManagerData  (
    val ad_app_id: String,
    val ad_app_type: String,
    val ad_banner_id: String,
    val ad_interstitial_id: String,
    val ad_interstitial_video_id: String,
    val ad_native_advanced_id: String,
    val ad_native_advanced_video_id: String,
    val ad_rewarded_interstitial_id: String,
    val ad_rewards_id: String,
    val app_open_id: String,
    val multiple_banner_id: String,
    val multiple_interstitial_id: String,
    val multiple_native_advanced_id: String,
    val is_show_ads_biblereadingscreen: String,
    val biblereadingscreen_ads_verse_interval: String,
    val ad_meadium_rectangle_id: String,
    val multiple_medium_rectangle_id: String
        )
