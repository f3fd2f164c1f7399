/*
 * Closes the logout dialog, then signs out according to the stored login kind, but only when a
 * user ID is stored. Values "1" and "6" run LogouScreenChanges. Value "3" first logs out of
 * LoginManager and then runs LogouScreenChanges. Value "2" and any other value do nothing more.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.runtime.MutableState

import com.facebook.login.LoginManager
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.LogouScreenChanges

internal class LogoutAction(private val openLogOutDialog: MutableState<Boolean>, private val mainActivity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        // The flag is cleared before the check below, so the dialog closes even when the early
        // return is taken.
        openLogOutDialog.value = false
        if (utils.sharedHelper.getString(mainActivity, utils.USER_ID).isEmpty()) {
            return
        }
        when (utils.sharedHelper.getString(mainActivity, utils.KEY_ACCOUNT_LOGIN)) {
            "1" -> LogouScreenChanges(mainActivity)
            "2" -> {}
            "3" -> {
                LoginManager.getInstance().logOut()
                LogouScreenChanges(mainActivity)
            }
            "6" -> LogouScreenChanges(mainActivity)
        }
    }
}
