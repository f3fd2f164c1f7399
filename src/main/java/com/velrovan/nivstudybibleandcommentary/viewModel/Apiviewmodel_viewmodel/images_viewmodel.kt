/*
 * Loads image category entries into Compose state on the view model's scope. The network call runs
 * on the IO dispatcher and the result comes back on the main scope.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrovan.nivstudybibleandcommentary.apiServices.Api
import com.velrovan.nivstudybibleandcommentary.model.imagecatergoriesData

import java.net.SocketException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class images_viewmodel : ViewModel() {
    var images by mutableStateOf(listOf<imagecatergoriesData>())
    var errormessage by mutableStateOf("")
    /**
     * loadFinished marks completion, not success. The success path and both catch paths below all
     * set it to true.
     */
    var loadFinished by mutableStateOf(false)

    fun images(category_id: String) {
        // A null here throws before launch, on the caller's thread, so the catches below never see
        // it.
        val api = Api.liveserverolybible()!!
        viewModelScope.launch {
            try {

                // A response with no body makes the !! throw a NullPointerException, and the
                // generic catch then handles it.
                images = withContext(Dispatchers.IO) { api.Image_Show1(category_id).execute() }.body()!!.data
                loadFinished = true
            } catch (e: SocketException) {
                // If the exception has no message, toString stores the text "null" rather than an
                // empty string.
                errormessage = e.message.toString()
                loadFinished = true
            } catch (e: Exception) {
                errormessage = e.message.toString()
                loadFinished = true

            }
        }
    }
}
