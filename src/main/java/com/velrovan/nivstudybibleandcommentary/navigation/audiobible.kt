package com.velrovan.nivstudybibleandcommentary.navigation

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.audiobible.Data

/**
 * Response of Api.audiobible (getAppInfo.php): the app configuration in data. Nothing reads the
 * wrapper's other keys yet, so only data is declared.
 */
data class audiobible(
    val data: Data
)
