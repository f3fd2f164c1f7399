package com.velrovan.nivstudybibleandcommentary.model

/**
 * Response of Api.sendPosts, Api.fetchPushNotify. Nothing in the app reads its body yet, so it declares
 * no fields; Gson skips the JSON keys it does not know.
 */
class updateDeviceToken
