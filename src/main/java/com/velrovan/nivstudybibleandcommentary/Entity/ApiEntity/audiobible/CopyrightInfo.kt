package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.audiobible

/**
 * The copyright_info object of the app-info Data. Nothing reads its fields yet, so it declares none;
 * Gson skips the JSON keys it does not know.
 */
class CopyrightInfo
