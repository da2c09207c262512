/*
 * Response callback that routes a request's result to onResponse or onFailure. Failures are also
 * reported to the Net's onError hook with the request URL and params.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net

import okhttp3.Request

import org.json.JSONObject

class PostCoroutine3(
    private val net: Net,
    private val onResponse: ((msg: String, data: Any?) -> Unit)?,
    private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?,
) : (Int, String, Any?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: Any?) {
        if (errno == net.CODE_OK) {
            // A success code with null data becomes failure code -3, and net.getMsg supplies its
            // message.
            if (data == null) {
                val failMsg = net.getMsg(-3)
                onFailure?.invoke(-3, failMsg, data as? String)
                net.onError?.invoke(request.url().toString(), params?.toString()?:"", failMsg, data as? String)
            } else {
                onResponse?.invoke(msg, data)
            }
        } else {
            onFailure?.invoke(errno, msg, data as? String)
            if (errno == -5 || errno == -4) {
                // 这两种错误码不发送网络错误日志
            } else {
                // The error text is a small JSON object; JSONObject.quote escapes msg so the
                // object stays valid JSON.
                net.onError?.invoke(request.url().toString(), params?.toString()?:"", "{\"errno\":$errno, \"msg\":${JSONObject.quote(msg)}}", data as? String)
            }
        }
    }
}
