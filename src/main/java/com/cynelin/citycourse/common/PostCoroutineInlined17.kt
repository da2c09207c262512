/*
 * Failure callback for a suspended post request. It marks the request as no longer pending by
 * nulling the shared id holder, then fails the waiting coroutine with an
 * InternalCancellationException. That exception carries the error number, message and raw data, so
 * the caller can catch it and read them.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.InternalCancellationException
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class PostCoroutineInlined17(private val continuation: CancellableContinuation<Any?>, private val net: Net, private val id: Ref.ObjectRef<Int?>, private val url: String, private val params: JSONObject?, private val type: JavaType?, private val wrap: Boolean, private val lifecycle: Lifecycle?, private val postType: PostType?, private val onResponse: ((String, Any?) -> Unit)?) : Lambda<Unit>(3), Function3<Int, String, String?, Unit> {
    override fun invoke(errno: Int, msg: String, data: String?) {
        // The holder is nulled first, so it is already empty by the time the failed coroutine
        // resumes.
        id.element = null
        continuation.resumeWithException(InternalCancellationException(errno, msg, data))
    }
}
