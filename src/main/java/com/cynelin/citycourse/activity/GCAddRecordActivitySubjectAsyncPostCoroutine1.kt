/*
 * Completion callback for a suspending POST. When the response arrives, it clears the tracked
 * request id, passes msg and data to the optional onResponse, then resumes the waiting coroutine
 * with data as its result.
 */
package com.cynelin.citycourse.activity

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlin.Result
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class GCAddRecordActivitySubjectAsyncPostCoroutine1(private val continuation: CancellableContinuation<Any?>, private val net: Net, private val id: Ref.ObjectRef<Int?>, private val url: String, private val params: JSONObject, private val type: JavaType, private val wrap: Boolean, private val lifecycle: Lifecycle, private val postType: PostType, private val onResponse: ((msg: String, data: Any?) -> Unit)?) : Function2<String, Any?, Unit> {
    override fun invoke(msg: String, data: Any?) {
        // The request has finished, so its id no longer needs to be tracked
        id.element = null
        onResponse?.invoke(msg, data)
        // onResponse runs before resuming, so its effects are in place when the suspended caller
        // continues.
        continuation.resumeWith(Result.success(data))
    }
}
