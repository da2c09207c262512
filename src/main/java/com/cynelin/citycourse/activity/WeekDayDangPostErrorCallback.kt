/*
 * Routes the outcome of a finished post request. A success code with list data goes to onResponse.
 * Anything else goes to onFailure and, for most codes, also to the Net-wide onError hook along
 * with the request URL and parameters.
 */
package com.cynelin.citycourse.activity

import com.renrelor.sdk.network.Net

import okhttp3.Request

import org.json.JSONObject

class WeekDayDangPostErrorCallback internal constructor(private val net: Net, private val onResponse: ((msg: String, result: Any?) -> Unit)?, private val onFailure: ((code: Int, msg: String, data: String?) -> Unit)?, private val request: Request, private val params: JSONObject?) :
    (Int, String, Any?) -> Unit {
    override fun invoke(code: Int, msg: String, data: Any?) {
        if (code == net.CODE_OK) {
            if (data is MutableList<*>) {
                onResponse?.invoke(msg, data)
            } else {
                // A success code with non-list data is downgraded to code -3, using Net's message
                // for that code.
                val errorMsg = net.getMsg(-3)
                onFailure?.invoke(-3, errorMsg, data as? String)
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", errorMsg, data as? String)
            }
        } else {
            onFailure?.invoke(code, msg, data as? String)
            // Codes -5 and -4 reach onFailure only; other codes are also reported to onError as an
            // errno/msg string.
            if (code != -5 && code != -4) {
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}", data as? String)
            }
        }
    }
}
