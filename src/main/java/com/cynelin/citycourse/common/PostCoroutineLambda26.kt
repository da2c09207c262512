/*
 * Completes a suspended post with a successful result. It clears the pending request id in the
 * shared holder, hands msg and data to the optional onResponse callback, and then resumes the
 * continuation with data.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class PostCoroutineLambda26(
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
) : (String, Any?) -> Unit {

    override fun invoke(msg: String, data: Any?) {
        // id is a shared Ref holder, so this null is visible to every other holder of the same
        // reference.
        this.id.element = null
        if (this.onResponse != null) this.onResponse.invoke(msg, data)
        // onResponse has already returned by the time resumeWith is called.
        val result = Result.success(data)
        this.continuation.resumeWith(result)
    }

}
