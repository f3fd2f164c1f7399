package com.velrovan.nivstudybibleandcommentary.model

/**
 * Response of Api.Image_Show and Api.Image_Show1: the images of one category. result "1" means the
 * list may be shown (view/image/Imagedownload.2.kt).
 */
data class imagecatergories(
    val data: List<imagecatergoriesData>,
    val result: String
)
