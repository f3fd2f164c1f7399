package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Trendingwords

/**
 * Response of Api.get_trending_words. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class trendingwords
