package com.velrovan.nivstudybibleandcommentary.view.home

/** 0 when a plan reading is opened in the reader; a loaded popup banner ad sets it to 1. */
var markusReadRefreshStop = 0
