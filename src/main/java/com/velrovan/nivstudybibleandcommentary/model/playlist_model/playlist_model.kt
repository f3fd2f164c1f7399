package com.velrovan.nivstudybibleandcommentary.model.playlist_model

/**
 * Response of Api.songplaylist. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class playlist_model
