package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.long_lat_church

/**
 * Response of Api.nearbychurchgetBycountry_city_state, Api.getchurchbyLong_lat, Api.getSearchChurch. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class nearby_long_lat_church
