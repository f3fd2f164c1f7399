package com.velrovan.nivstudybibleandcommentary.modell.video

/**
 * Response of Api.videoplay. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class videolist
