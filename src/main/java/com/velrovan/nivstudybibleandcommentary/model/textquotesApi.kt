package com.velrovan.nivstudybibleandcommentary.model

/**
 * Response of Api.Textedit, Api.Textedit1. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class textquotesApi
