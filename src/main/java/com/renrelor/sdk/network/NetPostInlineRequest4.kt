/*
 * Turns a request result into callbacks: onResponse for a success code with data, and onFailure
 * plus the shared net.onError for failures, reporting the URL and params.
 */
package com.renrelor.sdk.network

import okhttp3.Request

import org.json.JSONObject

class NetPostInlineRequest4(private val net: Net, private val onResponse: ((msg: String, data: Any) -> Unit)?, private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?, private val request: Request, private val params: JSONObject?) :
        (Int, String, Any?) -> Unit {
    override fun invoke(code: Int, msg: String, data: Any?) {
        if (code == net.CODE_OK) {
            if (data != null)
                onResponse?.invoke(msg, data)
            else {
                // A success code without data counts as failure -3; its message comes from
                // net.getMsg, and both hooks receive a null payload.
                val errno = -3
                val msg = net.getMsg(errno)
                onFailure?.invoke(errno, msg, data as? String)
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", msg, data as? String)
            }
        } else {
            onFailure?.invoke(code, msg, data as? String)
            // Codes -5 and -4 go only to onFailure, never to onError.
            if (code == -5 || code == -4) {
                //nop
            } else {
                // For code 7 and message x the text is {"errno":7, "msg":"x"}; null params are
                // reported as an empty string.
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}", data as? String)
            }
        }
    }
}
