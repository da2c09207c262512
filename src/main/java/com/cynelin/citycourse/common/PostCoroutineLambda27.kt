/*
 * Completes a suspended post with a failure. It clears the shared request id and resumes the
 * continuation with an InternalCancellationException carrying the error code, the message and the
 * raw data.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.InternalCancellationException
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class PostCoroutineLambda27(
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
) : (Int, String, String?) -> Unit {

    override fun invoke(errno: Int, msg: String, data: String?) {
        this.id.element = null
        // Packing all three arguments into one exception lets the resumed caller read errno, msg
        // and data back from it, as PostCoroutineSuspendLambda25 does.
        val error: Throwable = InternalCancellationException(errno, msg, data)
        this.continuation.resumeWith(Result.failure(error))
    }

}
