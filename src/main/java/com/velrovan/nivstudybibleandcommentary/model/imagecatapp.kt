package com.velrovan.nivstudybibleandcommentary.model

/**
 * Response of Api.Textquotes, Api.Textquotes1, Api.video, Api.Image_Ca, Api.Wallpaper_cat. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class imagecatapp
