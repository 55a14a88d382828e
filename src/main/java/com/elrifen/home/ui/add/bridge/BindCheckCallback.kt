/*
 * Turns a callback-style ResponseCallback into a coroutine resume. A failure resumes the
 * continuation with a TaskResponse holding the ApiError, and a success resumes it with one holding
 * the TripartiteBindCheckResponse. Each callback resumes the same continuation, so only one of
 * them may fire.
 */
package com.elrifen.home.ui.add.bridge

import com.elrifen.home.model.TaskResponse
import com.elrifen.home.model.TripartiteBindCheckResponse
import app.http.response.ApiError
import app.http.response.ResponseCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BindCheckCallback(
    private val continuation: Continuation<TaskResponse<TripartiteBindCheckResponse>>
) : ResponseCallback<TripartiteBindCheckResponse>() {

    override fun onFail(error: ApiError) {
        continuation.resume(TaskResponse(error))
    }

    override fun onSucc(data: TripartiteBindCheckResponse?) {
        continuation.resume(TaskResponse(data))
    }
}
