package com.velrovan.nivstudybibleandcommentary.view.image

import com.velrovan.nivstudybibleandcommentary.model.imagecatergories

/** The image list of the category the viewer shows (null until it arrives). */
var imageshown: imagecatergories? = null

/** The image viewer's open flag; leaving the viewer clears it. */
var imshow = false
