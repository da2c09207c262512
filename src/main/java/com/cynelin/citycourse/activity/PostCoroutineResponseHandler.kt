/*
 * Success callback that hands a request's result to a suspended coroutine: it clears the shared
 * request id, passes the message and result to the optional onResponse, then resumes the
 * continuation with that result.
 */
package com.cynelin.citycourse.activity

import androidx.lifecycle.Lifecycle

import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation

import org.json.JSONObject

internal class PostCoroutineResponseHandler(
    private val continuation:CancellableContinuation<Any?>,
    private val net: Net,
    private val id: Ref.ObjectRef<Int?>,
    private val url: String,
    private val params: JSONObject?,
    private val type: JavaType,
    private val wrap: Boolean,
    private val lifecycle: Lifecycle,
    private val postType: PostType,
    private val onResponse: ((String, Any?) -> Unit)?
): Function2<String, Any?, Unit> {
    override fun invoke(msg: String, o: Any?) {
        // the request is finished, so its id is no longer valid
        id.element = null
        onResponse?.invoke(msg, o)
        // Resuming after onResponse means the caller's coroutine continues only once the callback
        // has run, and it receives the same object.
        continuation.resumeWith(Result.success(o))
    }
}
