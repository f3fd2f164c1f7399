package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.getnewlyAddedSongListinmovie

/**
 * Response of Api.getNewSongsFromMoviePager. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class getnewlyaddedsongListinmovie
