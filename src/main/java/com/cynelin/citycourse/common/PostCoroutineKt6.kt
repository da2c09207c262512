/*
 * Success callback for a suspended post. It clears the shared id holder, forwards msg and data to
 * onResponse when one is set, and resumes the awaiting coroutine with data. Because the listener
 * runs before the resume, the caller continues only after the listener returns.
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

internal class PostCoroutineKt6(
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
        continuation.resume(data)
    }

}
