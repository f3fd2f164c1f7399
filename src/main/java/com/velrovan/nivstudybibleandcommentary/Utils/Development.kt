/*
 * Exposes strings produced by the native "development" library as Kotlin external methods. The
 * companion initializer loads the library once, when the class is first initialized, so a load
 * attempt happens before any call on an instance.
 */
package com.velrovan.nivstudybibleandcommentary.Utils

// Values are served by the native "development" library.
class Development {
    companion object {

        init {
            // A failed load is printed and swallowed, so the class still initializes, but every
            // external call afterwards throws UnsatisfiedLinkError.
            try {
                // Load Library.
                System.loadLibrary("development")
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }
    }

    /**
     * JNI binds each method to a native symbol built from the package, class and method name, so
     * renaming any of them, misspellings included, breaks the binding.
     */
    external fun getDPPaaword(): String

    external fun getPasswordDB(): String
    external fun getMailId(): String
    external fun getZIPPasswordl(): String


    external fun getTalktoSupport(): String
    external fun getFAQUrl(): String
    external fun getSoicalLoginURL(): String
    external fun getVelrovanWebsite(): String
    external fun getFontUrl(): String
    external fun getOlyBible(): String
    external fun getDevelopmentOlyBible(): String
    external fun getDevloperUrl(): String
    external fun getMusicUrl(): String
    external fun getcommentrybibleUrl(): String

    external fun getLiveUrl(): String

    external fun getGuranPrivacyPolicy(): String
    external fun getGuranTermsCondition(): String
    external fun getBiblePrivacyPolicy(): String
    external fun getBibleTermsCondition(): String
    external fun getShareUrl(): String
    external fun bibleProduct(): String
    external fun getReadingPlanUrl(): String
    external fun getfeedbackLink(): String
    external fun getReadingPlanUrlplanDetailsbyPlanId(): String

    external fun getFeedbackUrl(): String

    external fun getAdsManager(): String
    external fun nearByChurchApi(): String

    external fun getfreshergateApi(): String
    external fun getskyraanappsApi(): String
}
