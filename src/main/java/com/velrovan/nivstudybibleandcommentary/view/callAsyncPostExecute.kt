package com.velrovan.nivstudybibleandcommentary.view

// Hands the task's stored result to its post-execute step.
suspend fun <Result : Any> callAsyncPostExecute(task: AsyncTaskCoroutine<*, Result>) {
    // Runs in the caller's coroutine context, since this function never switches dispatcher.
    task.onPostExecute(
        task.result
    )
}
