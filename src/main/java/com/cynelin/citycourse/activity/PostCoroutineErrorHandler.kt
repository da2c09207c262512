/*
 * Routes a request's completion: a success code with a Record goes to onResponse, and anything
 * else goes to onFailure and, unless the code is -5 or -4, also to the net's onError hook.
 */
package com.cynelin.citycourse.activity

import com.cynelin.citycourse.bean.Record
import com.renrelor.sdk.network.Net

import okhttp3.Request

import org.json.JSONObject

internal class PostCoroutineErrorHandler(
    private val net: Net,
    private val onResponse: ((String, Any?) -> Unit)?,
    private val onFailure: ((Int, String, String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
): Function3<Int, String, Any?, Unit> {
    override fun invoke(code: Int, msg: String, data: Any?) {
        if (code == net.CODE_OK) {
            if (data is Record) {
                onResponse?.invoke(msg, data)
            }else{
                // response body did not have the expected type
                val newmsg = net.getMsg(-3)
                // A success without a Record becomes failure -3, using the net's message for -3;
                // data is forwarded only when it is a String.
                onFailure?.invoke(-3, newmsg, data as? String)
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", newmsg, data as? String)
            }
        }
        else {
            onFailure?.invoke(code, msg, data as? String)
            if (code != -5 && code != -4)
                // The hook gets the code and message as JSON text, and quote escapes the message
                // so it stays valid.
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}", data as? String)
        }
    }
}
