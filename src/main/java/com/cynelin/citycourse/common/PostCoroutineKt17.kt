/*
 * Failure callback for a suspended post call: given an error number, a message and optional raw
 * data, it clears the shared id and resumes the waiting coroutine by throwing an
 * InternalCancellationException that carries all three values.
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

class PostCoroutineKt17(private val continuation: CancellableContinuation<Any?>, private val net: Net, private val id: Ref.ObjectRef<Int?>, private val url: String, private val params: JSONObject?, private val type: JavaType, private val wrap: Boolean, private val lifecycle: Lifecycle?, private val postType: PostType, private val onResponse: ((msg: String, result: Any?) -> Unit)?) : Function3<Int, String, String?, Unit> {
    override fun invoke(errno: Int, msg: String, data: String?) {
        id.element = null
        // The exception surfaces at the suspension point, where handlers such as coroutineAction
        // read errno, msg and data back from it.
        continuation.resumeWithException(InternalCancellationException(errno, msg, data))
    }

}
