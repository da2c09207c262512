/*
 * Routes a raw request result: a CODE_OK result with a non-null response goes to onResponse. Every
 * other result goes to onFailure and, unless the code is -4 or -5, also to net.onError along with
 * the request URL and the params text.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

/**
 * Dispatches a raw result to the response or failure callbacks and reports errors to [Net.onError].
 */
class PostErrorCallback(
    private val net: Net,
    private val onResponse: ((String, Any?) -> Unit)?,
    private val onFailure: ((Int, String, String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) : Function3<Int, String, Any?, Unit> {
    override fun invoke(code: Int, msg: String, response: Any?) {
        if (code == net.CODE_OK) {
            if (response != null) {
                onResponse?.invoke(msg, response)
            } else {
                // A CODE_OK result with a null response is treated as failure code -3, using net's
                // message for that code.
                val errorMsg = net.getMsg(-3)
                // response is null in this branch, so data is always null here.
                val data = if (response is String) response else null
                onFailure?.invoke(-3, errorMsg, data)
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", errorMsg, data)
            }
        } else {
            // Only a String response is passed on as data; a response of any other type becomes
            // null.
            val data = if (response is String) response else null
            onFailure?.invoke(code, msg, data)
            if (code != -5 && code != -4) {
                // The error text is JSON, e.g. code 7 and msg oops give {"errno":7, "msg":"oops"};
                // quote escapes the message, and a null params becomes an empty string.
                net.onError?.invoke(
                    request.url().toString(),
                    params?.toString() ?: "",
                    "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}",
                    data
                )
            }
        }
    }
}
