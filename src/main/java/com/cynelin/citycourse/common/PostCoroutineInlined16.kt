/*
 * Success callback for a suspended post request. It clears the shared id holder and passes the
 * message and data to onResponse, if set. It then resumes the waiting coroutine, with the data as
 * the value its suspend point returns.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JavaType
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.network.PostType
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class PostCoroutineInlined16(private val continuation: CancellableContinuation<Any?>, private val net: Net, private val id: Ref.ObjectRef<Int?>, private val url: String, private val params: JSONObject?, private val type: JavaType?, private val wrap: Boolean, private val lifecycle: Lifecycle?, private val postType: PostType?, private val onResponse: ((String, Any?) -> Unit)?) : Lambda<Unit>(2), Function2<String, Any?, Unit> {
    override fun invoke(msg: String, data: Any?) {
        id.element = null
        // onResponse is called synchronously before resume, so it has returned before the
        // suspended caller continues.
        onResponse?.invoke(msg, data)
        continuation.resume(data)
    }
}
