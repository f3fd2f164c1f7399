/*
 * Holds four true/false flags, three for text fields and one for terms agreement, all false by
 * default.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

data class TextFieldValidation(
    val textFieldOne: Boolean = false,
    val textFieldTwo: Boolean = false,
    val textFieldThree: Boolean = false,
    val ifTermsAndConditionisAgree: Boolean = false
)
