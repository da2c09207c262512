/*
 * Failure callback for a suspended post: it clears the shared request id, then resumes the waiting
 * coroutine with an InternalCancellationException that carries the error code, message and raw
 * data.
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

class PostCoroutine2(
    private val continuation: CancellableContinuation<Any>,
    private val net: Net, private val id: Ref.ObjectRef<Int?>,
    private val url: String, private val params: JSONObject?, private val type: JavaType?,
    private val wrap: Boolean, private val lifecycle: Lifecycle?, private val postType: PostType,
    private val onResponse: ((msg: String, data: Any?) -> Unit)?)
    : (Int, String, String?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: String?) {
        // The id is reset before resuming, so code that runs after the coroutine wakes already
        // finds the shared ref null.
        id.element = null
        // A continuation may be resumed once; a second call here would throw
        // IllegalStateException.
        continuation.resumeWithException(InternalCancellationException(errno, msg, data))
    }
}
