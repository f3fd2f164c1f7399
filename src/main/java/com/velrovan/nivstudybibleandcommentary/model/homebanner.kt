package com.velrovan.nivstudybibleandcommentary.model

/**
 * Response of Api.gethomebannerApi. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class homebanner
