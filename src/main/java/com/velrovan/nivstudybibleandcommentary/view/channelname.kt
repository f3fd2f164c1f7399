package com.velrovan.nivstudybibleandcommentary.view

/** Suffix of the notification channel id; a new value makes the next notification use a new channel. */
var channelname = ""
