package com.velrovan.nivstudybibleandcommentary.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.Utils.Development

/**
 * Opens the developer page from Development with ACTION_VIEW, the same way tag 16 does in the
 * settings handler; with no app to open it, the something-went-wrong message is shown.
 */
internal class OpenDeveloperSite(private val mainActivity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        val developerPageLink = Development().getDevloperUrl()
        try {
            mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(developerPageLink)))
        } catch (e: ActivityNotFoundException) {
            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.something_went_wrong))
        }
    }
}
