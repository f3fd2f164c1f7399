package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.audiobible

/**
 * The bible_audio_info object of the app-info Data. Nothing reads its fields yet, so it declares none;
 * Gson skips the JSON keys it does not know.
 */
class BibleAudioInfo
