package com.velrovan.nivstudybibleandcommentary.model

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.imagecategory.ImageCategories

/**
 * Response of Api.Textquotes, Api.Textquotes1, Api.video, Api.Image_Ca, Api.Wallpaper_cat: the
 * categories of an app, the shape that Entity.ApiEntity.imagecategory describes.
 */
typealias imagecatapp = ImageCategories
