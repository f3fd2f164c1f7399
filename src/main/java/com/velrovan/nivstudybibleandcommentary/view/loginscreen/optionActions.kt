/*
 * Two fixed actions, each a lambda taking the login APIs, the activity and three view models in a
 * set order. A caller runs one by invoking its Action. Both finish by setting opendataSync to
 * false, which closes the sync prompt. confirmButton fetches and stores data for the saved user
 * id. CreateAsNewUser deletes the local notes, highlights and bookmarks.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.home.loadinDialog
import com.velrovan.nivstudybibleandcommentary.view.home.storedatas
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Bookmark_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.Note_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verseColorSaver_viewModel

/**
 * Each subclass gives its behaviour through Action, so callers must pass the five arguments in
 * this order.
 */
sealed class optionActions(val Action : (LoginApis,MainActivity, Note_viewModel, Bookmark_viewModel, verseColorSaver_viewModel) -> Unit) {
    object confirmButton : optionActions({loginapis,activity,note_model,bookmark_model, vercolorChanger,->
        val userId =
            utils.sharedHelper.getString(activity, utils.USER_ID)
        /**
         * An empty stored user id skips the fetch, clears the loading flag and closes the
         * sync prompt.
         */
        if (userId.isEmpty()) {
            loadinDialog.value = false
            opendataSync.value = false
        } else {
          // This lambda does not reset the loading flag after the fetch, so it stays on here.
          loadinDialog.value = true
            loginapis.getUserOverAllDatas(activity, userId, note_model , bookmark_model, vercolorChanger)
            storedatas(activity, userId)
            opendataSync.value = false
        }

    })

    object CreateAsNewUser : optionActions( {loginapis,activity,note_model,bookmark_model, vercolorChanger,->
        loadinDialog.value =true
        // Deletion runs while the loading flag is set, and the flag is cleared right after.
        note_model.deleteAllNoteData()
        vercolorChanger.deleteAllHighLight()
        bookmark_model.deleteAllBookmarkdatas()
        loadinDialog.value =false
        opendataSync.value = false

    })

}
