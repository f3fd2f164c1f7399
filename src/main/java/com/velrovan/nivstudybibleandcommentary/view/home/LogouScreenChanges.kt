/*
 * Signs out by overwriting seven stored account entries, including KEY_ACCOUNT_LOGIN, with empty
 * text.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.utils

/** Forgets the signed-in account: the screens then show the guest. */
fun LogouScreenChanges(mainActivity: MainActivity) {
    // Each key is written by its own putString, so this makes seven separate apply edits.
    listOf(utils.USER_ID, utils.USER_PROFILE_NAME, utils.USER_PROFILE_EMAIL, utils.USER_PROFILE_IMAGE,
        utils.USER_PROFILE_TOKEN, utils.ACCOUNT_TOKEN, utils.KEY_ACCOUNT_LOGIN)
        .forEach { utils.sharedHelper.putString(mainActivity, it, "") }
}
