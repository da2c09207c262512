/*
 * Sorts a finished request's result into success or failure. An OK code with a Boolean payload
 * goes only to onResponse. Any other OK result, and any non-OK code, goes to onFailure. Most
 * failures also reach the net's global onError hook with the request URL and params.
 */
package com.cynelin.citycourse.activity

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

/**
 * @param net Net
 * @property request Request
 * @property params JSONObject
 */
class ReplyChangeTeacherApplyErrorHandler(
    private val net: Net,
    private val onResponse: ((msg: String?, data: Any?) -> Unit)?,
    private val onFailure: ((errno: Int, msg: String?, data: String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) : (Int, String, Any?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: Any?) {
        if (errno == net.CODE_OK) {
            when (data) {
                is Boolean -> {
                    //Success -> consume
                    onResponse?.invoke(msg, data)
                    return
                }
            }
            //Unexpected nonJson response
            val errMsg = net.getMsg(-3)
            // A non-Boolean payload under the OK code is reported as code -3. The raw payload is
            // passed only if it is a String.
            onFailure?.invoke(-3, errMsg, data as? String)

            net.onError?.invoke(request.url().toString(), params?.toString() ?: "", errMsg, data as? String)
        } else {
            onFailure?.invoke(errno, msg, data as? String)
            // Codes -5 and -4 reach onFailure but skip onError. Others send a body built from
            // errno and the quoted msg, e.g. {"errno":7, "msg":"Bad"}.
            if (errno != -5 && errno != -4) {
                net.onError?.invoke(
                    request.url().toString(),
                    params?.toString() ?: "",
                    "{\"errno\":$errno, \"msg\":${JSONObject.quote(msg)}}",
                    data as? String
                )
            }
        }
    }

}
