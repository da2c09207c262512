/*
 * Fails a suspended network call by resuming its continuation with an
 * InternalCancellationException that holds the errno, msg and data it receives. It also clears the
 * request id kept in the shared idRef.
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

@Suppress("name_shadowing")
class PostCoroutineFailure(
        private val continuation: CancellableContinuation<Any?>,
        private val net: Net,
        private val idRef: Ref.ObjectRef<Int?>,
        private val url: String?,
        private val params: JSONObject?,
        private val type: JavaType?,
        private val wrap: Boolean,
        private val lifecycle: Lifecycle?,
        private val postType: PostType?,
        private val onResponse: ((String, Any?) -> Unit)?) : (Int, String, String?) -> Unit {

    override fun invoke(errno: Int, msg: String, data: String?) {
        // The request is finished, so its id is no longer pending
        idRef.element = null
        // The waiting coroutine throws this exception at its suspension point, carrying the same
        // three fields HandleCancellation reads back. A continuation may be resumed only once, so
        // this must run at most once per continuation.
        continuation.resumeWithException(InternalCancellationException(errno, msg, data))
    }
}
