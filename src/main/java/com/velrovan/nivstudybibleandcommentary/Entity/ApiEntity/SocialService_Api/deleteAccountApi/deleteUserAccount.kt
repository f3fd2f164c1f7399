package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.deleteAccountApi

/**
 * Response of Api.deletuseraccount. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class deleteUserAccount
