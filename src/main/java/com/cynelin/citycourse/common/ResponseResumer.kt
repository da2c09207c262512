/*
 * Success callback for a suspended request: it clears the shared request id, forwards the result
 * to an optional listener, and then wakes the waiting coroutine with the data as its value.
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

class ResponseResumer(
    private val continuation: CancellableContinuation<Any?>,
    private val net: Net,
    private val idRef: Ref.ObjectRef<Int?>,
    private val url: String,
    private val params: JSONObject?,
    private val type: JavaType,
    private val wrap: Boolean,
    private val lifecycle: Lifecycle?,
    private val postType: PostType,
    private val onResponse: ((msg: String, data: Any?) -> Unit)?
) : (String, Any?) -> Unit {
    override fun invoke(msg: String, data: Any?) {
        // Cleared first so the shared Ref no longer names a request once a result has arrived.
        idRef.element = null
        onResponse?.invoke(msg, data)
        // The listener runs before the resume, so it sees data before the suspended caller
        // continues.
        continuation.resume(data)
    }
}
