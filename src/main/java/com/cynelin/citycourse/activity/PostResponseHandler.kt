/*
 * Completes a suspended POST call on success. It clears the shared request id, passes the message
 * and result to the optional onResponse, then resumes the waiting coroutine with the result. The
 * other constructor values are held but not read here.
 */
package com.cynelin.citycourse.activity

import androidx.lifecycle.Lifecycle

import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType

import kotlinx.coroutines.CancellableContinuation

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class PostResponseHandler(
    private val continuation: CancellableContinuation<Any?>,
    private val net: Net,
    private val id: Ref.ObjectRef<Int?>,
    private val url: String,
    private val params: JSONObject?,
    private val type: JavaType,
    private val wrap: Boolean,
    private val lifecycle: Lifecycle?,
    private val postType: PostType?,
    private val onResponse: ((String, Any?) -> Unit)?
) :
    (String, Any?) -> Unit {
    override fun invoke(msg: String, result: Any?) {
        id.element = null
        onResponse?.invoke(msg, result)
        // Resumes only after onResponse has run, so the callback finishes before the caller
        // continues.
        continuation.resumeWith(Result.success(result))
    }

}
