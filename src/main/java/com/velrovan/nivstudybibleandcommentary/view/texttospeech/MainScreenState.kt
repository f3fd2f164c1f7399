/*
 * Holds one screen's button flag and four text strings; two strings are reassignable vars.
 */
package com.velrovan.nivstudybibleandcommentary.view.texttospeech

data class MainScreenState(
    val isButtonEnabled: Boolean = true,
    val text: String = "",
    var textToBeTranslated: String = "",
    var speechTranslated: String = "",
    val translatedText: String = ""
)
