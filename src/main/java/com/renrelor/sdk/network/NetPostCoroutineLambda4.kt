/*
 * Resumes a suspended post call on success: the shared id is set to null, the optional onResponse
 * sees the message and data first, and then the coroutine continues with the data.
 */
package com.renrelor.sdk.network

import androidx.lifecycle.Lifecycle

import com.fasterxml.jackson.databind.JavaType

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation

import org.json.JSONObject

class NetPostCoroutineLambda4(private val continuation: CancellableContinuation<Any?>, private val net: Net, private val id: Ref.ObjectRef<Int?>, private val url: String?, private val params: JSONObject?, private val type: JavaType,
                              private val wrap: Boolean, private val lifecycle: Lifecycle?, private val postType: PostType, private val onResponse: ((msg: String, data: Any?) -> Unit)?) : (String, Any?) -> Unit {
    override fun invoke(msg: String, data: Any?) {
        id.element = null
        // The callback runs before resume, so its work is finished by the time the suspended
        // caller proceeds.
        onResponse?.invoke(msg, data)
        continuation.resume(data)
    }
}
