/*
 * Routes a network call's errno, msg and data to listeners. A success code with non-null data goes
 * to onResponse. A success code without data, or any other code, goes to onFailure and may also be
 * reported to the Net error hook along with the request URL and params.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

class PostCoroutineCallback(
    private val net: Net,
    private val onResponse: ((String, Any?) -> Unit)?,
    private val onFailure: ((Int, String, String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) : (Int, String, Any?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: Any?) {
        if (errno == net.CODE_OK) {
            if (data != null) {
                onResponse?.invoke(msg, data)
            } else {
                // A success with null data is turned into code -3, with the message Net supplies
                // for that code.
                val _msg = net.getMsg(-3)
                onFailure?.invoke(-3, _msg, data as? String)
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", _msg, data as? String)
            }
        } else {
            onFailure?.invoke(errno, msg, data as? String)
            // Errors -5 and -4 are not reported to onError
            if (errno != -5 && errno != -4) {
                // Builds an error text such as {"errno":7, "msg":"bad"}, where JSONObject.quote
                // adds quotes and escapes the message.
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", """{"errno":$errno, "msg":${JSONObject.quote(msg)}}""", data as? String)
            }
        }
    }
}
