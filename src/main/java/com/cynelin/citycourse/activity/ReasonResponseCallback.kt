/*
 * Response callback that completes a suspended coroutine. It clears the shared id ref, passes the
 * message and response to the optional onResponse, then resumes the continuation successfully with
 * the response.
 */
package com.cynelin.citycourse.activity

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

private class ReasonResponseCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val net: Net,
    private val id: Ref.ObjectRef<Int?>,
    private val url: String,
    private val params: JSONObject,
    private val type: JavaType,
    private val wrap: Boolean,
    private val lifecycle: Lifecycle,
    private val postType: PostType,
    private val onResponse: ((String, Any?) -> Unit)?
) : (String, Any?) -> Unit {
    override fun invoke(msg: String, response: Any?) {
        // Cleared first, so the shared ref already holds null when onResponse runs and the
        // coroutine resumes.
        id.element = null
        onResponse?.invoke(msg, response)
        continuation.resumeWith(Result.success(response))
    }
}
