/*
 * Success callback for a suspended post request. It clears the shared request id, passes msg and
 * data to the optional onResponse listener, and then resumes the waiting coroutine with data as
 * its result.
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

internal class PostCoroutineInlined1(
        private val continuation: CancellableContinuation<Any?>,
        private val net: Net,
        private val id: Ref.ObjectRef<Int?>,
        private val url: String?,
        private val params: JSONObject?,
        private val type: JavaType?,
        private val wrap: Boolean,
        private val lifecycle: Lifecycle?,
        private val postType: PostType,
        private val onResponse: ((msg: String, data: Any?) -> Unit)?) : Function2<String, Any?, Unit> {
    override fun invoke(msg: String, data: Any?) {
        id.element = null
        onResponse?.invoke(msg, data)
        // Resuming last lets onResponse finish before the caller continues. A second resume of the
        // same continuation throws.
        continuation.resume(data)
    }
}
