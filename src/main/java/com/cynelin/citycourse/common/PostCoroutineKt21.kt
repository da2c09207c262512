/*
 * Success path of a suspended post: it clears the shared id, lets the optional handler see the
 * message and result, and then resumes the suspended coroutine with that result as its return
 * value.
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

class PostCoroutineKt21(private val continuation: CancellableContinuation<Any?>, private val net: Net, private val id: Ref.ObjectRef<Int?>, private val url: String, private val params: JSONObject?, private val type: JavaType, private val wrap: Boolean, private val lifecycle: Lifecycle?, private val postType: PostType, private val onResponse: ((msg: String, result: Any?) -> Unit)?) : Function2<String, Any?, Unit> {
    override fun invoke(msg: String, result: Any?) {
        id.element = null
        // A throw from this handler skips the resume below.
        onResponse?.invoke(msg, result)
        continuation.resume(result)
    }

}
