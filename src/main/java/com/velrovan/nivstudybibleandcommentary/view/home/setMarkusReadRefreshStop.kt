package com.velrovan.nivstudybibleandcommentary.view.home

/** Sets markusReadRefreshStop (the popup banner's listener calls it in this form). */
fun setMarkusReadRefreshStop(value: Int) {
    markusReadRefreshStop = value
}
