package com.velrovan.nivstudybibleandcommentary.model.searchmovieList

/**
 * Response of Api.movieListSearch. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class searchmovieList
