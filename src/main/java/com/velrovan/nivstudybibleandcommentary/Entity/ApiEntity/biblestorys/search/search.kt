package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.search

/**
 * Response of Api.gets_search. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class search
