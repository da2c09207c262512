/*
 * Turns a request failure into an exception for a suspended coroutine: invoking it with an error
 * code, message and optional data clears the shared id holder and resumes continuation with an
 * InternalCancellationException holding all three, so the awaiting call throws instead of
 * returning.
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
 * Failure callback: clears the pending request id and resumes [continuation]
 * with an [InternalCancellationException] carrying the error details.
 */
class PostCoroutineInlined7(
    private val continuation: CancellableContinuation<Any?>,
    private val net: Net,
    private val id: Ref.ObjectRef<Int?>,
    private val url: String,
    private val params: JSONObject?,
    private val type: JavaType?,
    private val wrap: Boolean,
    private val lifecycle: Lifecycle?,
    private val postType: PostType,
    private val onResponse: ((msg: String, data: Any?) -> Unit)?
) : (Int, String, String?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: String?) {
        // The holder is cleared before resuming, so code that runs once the caller wakes already
        // sees null.
        id.element = null
        continuation.resumeWithException(InternalCancellationException(errno, msg, data))
    }
}
