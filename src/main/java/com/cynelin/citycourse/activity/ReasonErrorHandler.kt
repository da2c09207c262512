/*
 * Result callback for a request that expects a fastjson JSONArray. A success code with an array
 * goes to onResponse. Anything else goes to onFailure, and it is also reported to net.onError with
 * the request URL and the params (an empty string if there are none), except for codes -5 and -4.
 */
package com.cynelin.citycourse.activity

import com.alibaba.fastjson.JSONArray
import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

private class ReasonErrorHandler(
    private val net: Net,
    private val onResponse: ((String, Any?) -> Unit)?,
    private val onFailure: ((Int, String, String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) : (Int, String, Any?) -> Unit {
    override fun invoke(code: Int, msg: String, any: Any?) {
        if (code == net.CODE_OK) {
            when (any) {
                is JSONArray -> onResponse?.invoke(msg, any)
                else -> {
                    // A success code whose payload is not a JSONArray becomes error -3. A String
                    // payload is passed on as the body and any other type as null.
                    val errorMsg = net.getMsg(-3)
                    onFailure?.invoke(-3, errorMsg, any as? String)
                    net.onError?.invoke(
                        request.url().toString(),
                        params?.toString() ?: "",
                        errorMsg,
                        any as? String
                    )
                }
            }
        } else {
            onFailure?.invoke(code, msg, any as? String)
            when (code) {
                // Codes -5 and -4 are not reported to onError.
                -5, -4 -> {
                }
                else -> {
                    net.onError?.invoke(
                        request.url().toString(),
                        params?.toString() ?: "",
                        "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}",
                        any as? String
                    )
                }
            }
        }
    }
}
