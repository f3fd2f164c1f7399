package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.getnewlyaddedsonginSinger

/**
 * Response of Api.getNewSongsFromSingerPager. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class getnewlyaddedsonginsinger
