/*
 * Sets the JVM class name for this file's top-level members to Ads_ControllerKt. These members are
 * mutable, nullable AdView references, one per screen or popup, and each starts as null. As
 * top-level vars, they are shared across the whole process by any code that reads or assigns them.
 */
@file:JvmName("Ads_ControllerKt")

package com.velrovan.nivstudybibleandcommentary.view

import com.google.android.gms.ads.AdView
import com.velrovan.nivstudybibleandcommentary.MainActivity

var adView_BannerAds_popup: AdView? = null

var Close_App_Popup_Ads: AdView? = null

var readingScreenBottomAds: AdView? = null

var imageQuotesBottomAds: AdView? = null

var NearByChurchBottomAds: AdView? = null

var adView_CollapsibleBannerAds_Video_Player_Screen: AdView? = null

var adView_CollapsibleBannerAds_MiraclePrayer_Main: AdView? = null

var adView_CollapsibleBannerAds_MiraclePrayer_SubClass: AdView? = null

var adView_CollapsibleBannerAds_CustomShare: AdView? = null

var adView_CollapsibleBannerAds_ShareBottomSheet: AdView? = null

var adView_CollapsibleBannerAds_DailyVerse: AdView? = null

var adView_CollapsibleBannerAds_HomeScreen_BookList: AdView? = null

var adView_CollapsibleBannerAds_My_Libarary: AdView? = null

var adView_CollapsibleBannerAds_Calendar_nextscreen: AdView? = null

// Does nothing.
fun AdToast(mainActivity: MainActivity, text: String) = Unit
