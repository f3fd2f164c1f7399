/*
 * Uploads the device's notes, highlights and bookmarks. It gathers them from three activity-scoped
 * view models, flattens them into one list of verse items, serialises that list with Gson and
 * posts it with the stored profile token. The call is fire-and-forget: the response is ignored,
 * and a failure only prints its stack trace.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.getAllUserDatas
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.datasStore.Storedatas
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.SocialService_Rep
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Bookmark_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.Note_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verseColorSaver_viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the local library (notes, highlights, bookmarks) to the account as its library text: a
 * JSON array of verse items, which getUserOverAllDatas reads back.
 */
fun storedatas(mainActivity: MainActivity, userId: String) {
    // Scoped to the activity, so the lists read below come from the activity's view model
    // instances.
    val provider = ViewModelProvider(mainActivity)
    val items = provider[Note_viewModel::class.java].allNotesData.map {
        // A note item carries its text and an empty colour; the numbers become strings, e.g.
        // booknum 0, chapternum 2, versenum 15 become "0", "2", "15".
        getAllUserDatas.Item("${it.booknum}", "${it.chapternum}", "${it.versenum}", it.note, "")
    } + provider[verseColorSaver_viewModel::class.java].allDatas.map {
        // A highlight item has an empty note and its colour; getUserOverAllDatas tells items apart
        // by which of the two is non-empty.
        getAllUserDatas.Item("${it.booknum}", "${it.chapternum}", "${it.versenum}", "", it.verseColor)
    } + provider[Bookmark_viewModel::class.java].getAllData_Listdata().map {
        // A bookmark carries neither a note nor a colour, and that is what makes it a bookmark
        // when read back.
        getAllUserDatas.Item("${it.booknum}", "${it.chapternum}", "${it.versenum}", "", "")
    }
    // The whole library goes in one request; Gson writes an empty list as "[]", so a device with
    // no data still sends an empty library.
    SocialService_Rep().storedatats(userId, Gson().toJson(items), utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_TOKEN))
        .enqueue(object : Callback<Storedatas> {
            // Neither a success nor a refusal is inspected.
            override fun onResponse(call: Call<Storedatas>, response: Response<Storedatas>) {}
            override fun onFailure(call: Call<Storedatas>, t: Throwable) = t.printStackTrace()
        })
}
