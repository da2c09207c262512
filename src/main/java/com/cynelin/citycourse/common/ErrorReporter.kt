/*
 * Routes the result of a request to the caller's success or failure callback, and also reports
 * errors to the shared handler on Net together with the request URL and parameters.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

class ErrorReporter(
    private val net: Net,
    private val onResponse: ((msg: String, data: Any?) -> Unit)?,
    private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) : (Int, String, Any?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: Any?) {
        // A success code still counts as failure when data is null; that case is reported under
        // errno -3 with the message that Net supplies for -3.
        if (errno == net.CODE_OK) {
            if (data != null) {
                onResponse?.invoke(msg, data)
            } else {
                val emsg = net.getMsg(-3)
                onFailure?.invoke(-3, emsg, data as? String)
                net.onError?.invoke(
                    request.url().toString(),
                    params?.toString() ?: "",
                    emsg,
                    data as? String
                )
            }
        } else {
            // Non-String data reaches onFailure as null because of the safe cast.
            onFailure?.invoke(errno, msg, data as? String)

            // Errno -5 and -4 still reach onFailure but skip net.onError; every other error code
            // reaches both.
            if (!(errno == -5 || errno == -4)) {
                // errno 2 with msg bad gives {"errno":2, "msg":"bad"}.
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
