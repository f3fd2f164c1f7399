package com.velrovan.nivstudybibleandcommentary.view

/** Title of the talk-to-support screen: customer support or FAQs, set by the settings entry. */
var screenName = ""
