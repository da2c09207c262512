/*
 * Feeds a request's response into a suspended coroutine: invoking it clears the shared id holder,
 * passes the message and data to the optional onResponse listener, then resumes continuation with
 * data, which the awaiting caller receives as its result.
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

/**
 * Response callback: clears the pending request id, notifies [onResponse]
 * and resumes [continuation] with the received data.
 */
class PostCoroutineInlined6(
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
) : (String, Any?) -> Unit {
    override fun invoke(msg: String, data: Any?) {
        id.element = null
        // The listener runs before the resume, so it sees the data before the suspended caller
        // continues.
        onResponse?.invoke(msg, data)
        continuation.resume(data)
    }
}
