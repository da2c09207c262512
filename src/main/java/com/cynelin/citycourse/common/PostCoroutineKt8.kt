/*
 * Sorts a raw request result into callbacks. An OK errno with non-null data goes to onResponse. An
 * OK errno with null data is reported as error -3. Any other errno goes to onFailure and, except
 * -4 and -5, to net.onError.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

internal class PostCoroutineKt8(
        private val net: Net,
        private val onResponse: ((msg: String, data: Any?) -> Unit)?,
        private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?,
        private val request: Request,
        private val params: JSONObject?) : Function3<Int, String, Any?, Unit> {
    override fun invoke(errno: Int, msg: String, data: Any?) {
        if (errno == net.CODE_OK) {
            if (data != null) {
                onResponse?.invoke(msg, data)
            } else {
                // -3: the response data does not have the expected type
                val m = net.getMsg(-3)
                // data is null on this branch, so the data argument passed here is always null.
                onFailure?.invoke(-3, m, data as? String)
                net.onError?.invoke(request.url().toString(), params?.toString()
                        ?: "", m, data as? String)
            }
        } else {
            onFailure?.invoke(errno, msg, data as? String)
            // For example, errno -4 reaches onFailure but returns before the global onError
            // report.
            if (errno == -5 || errno == -4) {
                return
            }
            // JSONObject.quote escapes msg, so the body stays valid JSON. Null params become an
            // empty string.
            net.onError?.invoke(request.url().toString(), params?.toString()
                    ?: "", """{"errno":$errno, "msg":${JSONObject.quote(msg)}}""", data as? String)
        }
    }
}
