package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reportApi

/**
 * Response of Api.reportApi. result "0" means the image was already reported; any other value is
 * taken as success (view/image/Imagedownload.5.kt).
 */
data class report_Api(
    val result: String
)
