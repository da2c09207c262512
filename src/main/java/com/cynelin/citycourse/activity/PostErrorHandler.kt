/*
 * Routes a POST request's outcome by status code. A success code with a Boolean result goes to
 * onResponse. Any other outcome goes to onFailure and usually also to Net's shared onError hook,
 * with the request URL, the params JSON (empty when null) and an error message.
 */
package com.cynelin.citycourse.activity

import com.renrelor.sdk.network.Net

import okhttp3.Request

import org.json.JSONObject

class PostErrorHandler(
    private val net: Net,
    private val onResponse: ((String, Any?) -> Unit)?,
    private val onFailure: ((Int, String?, String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) :
    (Int, String, Any?) -> Unit {

    override fun invoke(code: Int, msg: String, result: Any?) {
        if (code == net.CODE_OK) {
            if (result is Boolean) {
                onResponse?.invoke(msg, result)
            } else {   // data为空或者类型不匹配
                // A success code with a non-Boolean result is reported as code -3, using Net's
                // text for that code.
                val exceptionStr = net.getMsg(-3)
                onFailure?.invoke(-3, exceptionStr, result as? String)
                net.onError?.invoke(
                    request.url().toString(),
                    params?.toString() ?: "",
                    exceptionStr,
                    result as? String
                )
            }
        } else {
            onFailure?.invoke(code, msg, result as? String)
            // Codes -5 and -4 reach onFailure but are kept out of onError.
            if (code != -5 && code != -4) {
                net.onError?.invoke(
                    request.url().toString(),
                    params?.toString() ?: "",
                    """{"errno":$code, "msg":${JSONObject.quote(msg)}}""",
                    result as? String
                )
            }
        }
    }

}
