package com.velrovan.nivstudybibleandcommentary.view.home

/** One entry of the home's bottom popup. */
data class bottompopup(val id: Int, val name: String)
