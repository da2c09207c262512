/*
 * Failure path of a suspended post call: it clears the shared request id and resumes the waiting
 * coroutine with an InternalCancellationException that carries the error code, message and raw
 * data.
 */
package com.renrelor.sdk.network

import androidx.lifecycle.Lifecycle

import com.fasterxml.jackson.databind.JavaType

import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation

import org.json.JSONObject

class NetPostCoroutineLambda2(private val continuation: CancellableContinuation<Any?>, private val net: Net, private val id: Ref.ObjectRef<Int?>, private val url: String?, private val params: JSONObject?, private val type: JavaType,
                              private val wrap: Boolean, private val lifecycle: Lifecycle?, private val postType: PostType, private val onResponse: ((msg: String, data: Any?) -> Unit)?) : (Int, String, String?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: String?) {
        id.element = null
        // The failure surfaces as an exception at the suspension point, so callers read errno by
        // catching it; onResponse is never called on this path.
        continuation.resumeWithException(InternalCancellationException(errno, msg, data))
    }
}
