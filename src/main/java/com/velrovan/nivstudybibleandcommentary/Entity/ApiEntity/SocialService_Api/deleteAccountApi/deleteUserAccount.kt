package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.deleteAccountApi

/**
 * Response of Api.deletuseraccount: result "1" once the account is deleted, else the reason in
 * error.
 */
data class deleteUserAccount(
    val result: String,
    val error: String
)
