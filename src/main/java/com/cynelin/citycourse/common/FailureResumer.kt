/*
 * Callback that a request invokes on failure; it ends the suspended caller by resuming its
 * continuation with an exception that carries errno, msg and data.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.InternalCancellationException
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class FailureResumer(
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
) : (Int, String, String?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: String?) {
        // Clearing the shared id reference marks the request as finished, for whoever holds the
        // same Ref.
        idRef.element = null
        // The caller's coroutine sees this as a thrown exception; onResponse is not called on this
        // path.
        continuation.resumeWithException(InternalCancellationException(errno, msg, data))
    }
}
