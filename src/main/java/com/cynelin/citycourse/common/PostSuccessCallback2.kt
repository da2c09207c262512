/*
 * Success callback that links a callback-based request to a suspended coroutine. It clears the
 * shared request id, passes the message and response to the optional onResponse, then resumes the
 * continuation so the response becomes the suspended call's result.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

/**
 * Clears the pending request id, forwards the response and resumes the waiting coroutine with it.
 */
class PostSuccessCallback2(
    private val continuation: CancellableContinuation<Any?>,
    private val net: Net,
    private val id: Ref.ObjectRef<Int?>,
    private val url: String,
    private val params: JSONObject?,
    private val type: JavaType,
    private val wrap: Boolean,
    private val lifecycle: Lifecycle?,
    private val postType: PostType,
    private val onResponse: ((String, Any?) -> Unit)?
) : Function2<String, Any?, Unit> {
    override fun invoke(msg: String, response: Any?) {
        id.element = null
        // Runs before resume; if onResponse throws, resume is never reached.
        onResponse?.invoke(msg, response)
        // A null response is returned to the caller as null.
        continuation.resume(response)
    }
}
