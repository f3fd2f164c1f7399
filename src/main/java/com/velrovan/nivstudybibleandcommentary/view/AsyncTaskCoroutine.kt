package com.velrovan.nivstudybibleandcommentary.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AsyncTask on coroutines: onPreExecute on the main thread, doInBackground on an IO thread, then
 * onPostExecute with its result on the main thread.
 */
abstract class AsyncTaskCoroutine<Params, Result : Any> {
    lateinit var result: Result

    open fun onPreExecute() {}
    abstract fun doInBackground(vararg params: Params?): Result
    open fun onPostExecute(result: Result) {}

    fun execute(vararg params: Params?) {
        CoroutineScope(Dispatchers.Main).launch {
            onPreExecute()
            result = withContext(Dispatchers.IO) { doInBackground(*params) }
            callAsyncPostExecute(this@AsyncTaskCoroutine)
        }
    }
}
