/*
 * Success callback for a suspended request. It clears the shared id holder, passes the message and
 * data to the optional onResponse, then resumes the waiting coroutine with the data.
 */
package com.cynelin.citycourse.activity

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ReplyChangeTeacherApplyResponse(
    private val continuation: CancellableContinuation<Any?>,
    private val net: Net,
    private val id: Ref.ObjectRef<Int?>,
    private val url: String,
    private val params: JSONObject?,
    private val type: JavaType?,
    private val wrap: Boolean,
    private val lifecycle: Lifecycle?,
    private val postType: PostType?,
    private val onResponse: ((msg: String, data: Any?) -> Unit)?
) : (String, Any?) -> Unit {
    override fun invoke(msg: String, data: Any?) {
        id.element = null
        onResponse?.invoke(msg, data)
        // A continuation may be resumed only once, so this callback must not fire twice for one
        // request.
        continuation.resume(data)
    }

}
