package com.velrovan.nivstudybibleandcommentary.view

/** Suffix of the notification channel id; a new value gives a new channel (sound settings are fixed per channel). */
var channelname: String = System.currentTimeMillis().toString()
