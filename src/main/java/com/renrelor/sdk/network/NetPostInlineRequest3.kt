/*
 * Routes a request outcome: a success code with data goes to onResponse, and everything else goes
 * to onFailure and, for most codes, also to the shared net.onError hook.
 */
package com.renrelor.sdk.network

import okhttp3.Request

import org.json.JSONObject

class NetPostInlineRequest3(private val net: Net, private val onResponse: ((msg: String, data: Any) -> Unit)?, private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?, private val request: Request, private val params: JSONObject?) :
        (Int, String, Any?) -> Unit {
    override fun invoke(code: Int, msg: String, data: Any?) {
        if (code == net.CODE_OK) {
            if (data != null)
                onResponse?.invoke(msg, data)
            else {
                // A null payload under a success code is reported as errno -3, with the text from
                // net.getMsg.
                val errno = -3
                val msg = net.getMsg(errno)
                onFailure?.invoke(errno, msg, data as? String)
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", msg, data as? String)
            }
        } else {
            onFailure?.invoke(code, msg, data as? String)
            // onError is skipped for codes -5 and -4, while onFailure still receives them.
            if (code == -5 || code == -4) {
                //nop
            } else {
                // The errno and the JSON-quoted message form the error text; data reaches both
                // hooks only if it is a String.
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}", data as? String)
            }
        }
    }
}
