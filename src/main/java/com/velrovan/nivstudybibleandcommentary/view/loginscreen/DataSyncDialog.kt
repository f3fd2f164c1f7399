/*
 * Shows a sync choice that cannot be dismissed while opendataSync is true. Either button calls
 * optionActions.Action with a new LoginApis and the activity's note, bookmark and highlight view
 * models. The dialog itself never lowers opendataSync.
 */
package com.velrovan.nivstudybibleandcommentary.view.loginscreen

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.viewModel.Bookmark_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.Note_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verseColorSaver_viewModel

/**
 * The data-sync choice shown after a sign-in while opendataSync is up: keep the account's data
 * (optionActions.confirmButton) or start fresh (optionActions.CreateAsNewUser).
 */
@Composable
fun DataSyncDialog(mainActivity: MainActivity) {
    // Returns before anything is built, so the view models are fetched only while the choice is
    // pending.
    if (!opendataSync.value) return
    val provider = ViewModelProvider(mainActivity)
    val choose = { option: optionActions ->
        option.Action(LoginApis(), mainActivity, provider[Note_viewModel::class.java],
            provider[Bookmark_viewModel::class.java], provider[verseColorSaver_viewModel::class.java])
    }
    // onDismissRequest does nothing, so the back button and outside taps cannot skip the choice.
    AlertDialog(
        onDismissRequest = {},
        title = { Text("Your notes, highlights and bookmarks") },
        text = { Text("Keep the data of your account on this device, or start fresh?") },
        confirmButton = { TextButton({ choose(optionActions.confirmButton) }) { Text("Keep my data") } },
        dismissButton = { TextButton({ choose(optionActions.CreateAsNewUser) }) { Text("Start fresh") } }
    )
}
