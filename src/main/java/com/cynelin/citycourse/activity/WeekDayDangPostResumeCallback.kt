/*
 * Success callback for a suspended post call. It clears the shared request id, passes the message
 * and result to onResponse, and then resumes the waiting coroutine with that same result.
 */
package com.cynelin.citycourse.activity

import androidx.lifecycle.Lifecycle

import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation

import org.json.JSONObject

class WeekDayDangPostResumeCallback internal constructor(private val continuation: CancellableContinuation<Any?>,
                                            private val net: Net, private val id: Ref.ObjectRef<Int?>,
                                            private val url: String,
                                            private val params: JSONObject?,
                                            private val type: JavaType?, private val wrap: Boolean,
                                            private val lifecycle: Lifecycle?,
                                            private val postType: PostType,
                                            private val onResponse: ((msg: String, result: Any?) -> Unit)?
) :
    (String, Any?) -> Unit {
    override fun invoke(msg: String, result: Any?) {
        // Writes null into the shared Ref, so any other code holding the same Ref object sees the
        // cleared id.
        id.element = null
        onResponse?.invoke(msg, result)
        // Runs after onResponse, so the listener fires before the suspended caller continues;
        // resuming a continuation twice throws IllegalStateException.
        continuation.resume(result)
    }
}
