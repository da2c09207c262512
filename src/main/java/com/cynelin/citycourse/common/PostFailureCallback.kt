/*
 * Failure callback that links a callback-based request to a suspended coroutine. It clears the
 * shared request id and then resumes the waiting continuation with an
 * InternalCancellationException that carries the error code, message and data.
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

/**
 * Clears the pending request id and resumes the waiting coroutine with the failure.
 */
class PostFailureCallback(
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
) : Function3<Int, String, String?, Unit> {

    override fun invoke(errno: Int, msg: String, data: String?) {
        // id is a shared Ref, so code holding the same Ref sees the request as no longer pending.
        id.element = null
        // The suspended caller gets this exception at its suspension point. A continuation may be
        // resumed only once, so this callback and the success callback must not both run for one
        // request.
        continuation.resumeWithException(InternalCancellationException(errno, msg, data))
    }
}
