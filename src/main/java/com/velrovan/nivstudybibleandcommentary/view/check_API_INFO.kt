package com.velrovan.nivstudybibleandcommentary.view

import androidx.lifecycle.ViewModelProvider
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.navigation.audiobible
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the server for this app's settings (getAppInfo), then goes on with startup whether the
 * answer came or not.
 */
fun check_API_INFO(mainActivity: MainActivity, apiInfoChecked: () -> Unit) {
    val viewModel = ViewModelProvider(mainActivity)[audiobible_viewmodel::class.java]
    viewModel.audiobible_viewmodel("", "", mainActivity.packageName, responcetype = "json")
        .enqueue(object : Callback<audiobible> {
            override fun onResponse(call: Call<audiobible>, response: Response<audiobible>) {
                apiInfoChecked()
            }

            override fun onFailure(call: Call<audiobible>, t: Throwable) {
                t.printStackTrace()
                apiInfoChecked()
            }
        })
}
