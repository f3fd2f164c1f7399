package com.velrovan.nivstudybibleandcommentary.view.wallpaper

/** How many ad slots the image lists have been given. */
var adSlotCount = 0
