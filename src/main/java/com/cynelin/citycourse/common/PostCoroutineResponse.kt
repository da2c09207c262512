/*
 * Completes a suspended network call on success. It clears the request id in idRef and gives msg
 * and data to the optional onResponse listener. It then resumes the waiting coroutine with the
 * data as its result.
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

@Suppress("name_shadowing")
class PostCoroutineResponse(
        private val continuation: CancellableContinuation<Any?>,
        private val net: Net,
        private val idRef: Ref.ObjectRef<Int?>,
        private val url: String?,
        private val params: JSONObject?,
        private val type: JavaType?,
        private val wrap: Boolean,
        private val lifecycle: Lifecycle?,
        private val postType: PostType?,
        private val onResponse: ((String, Any?) -> Unit)?) : (String, Any?) -> Unit {

    override fun invoke(msg: String, data: Any?) {
        // The request is finished, so its id is no longer pending
        idRef.element = null
        onResponse?.invoke(msg, data)
        // The listener runs first, so it sees the data before the suspended caller continues. A
        // continuation accepts only one resume.
        continuation.resume(data)
    }
}
