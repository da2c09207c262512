/*
 * Splits a request's outcome between the caller's callbacks and Net's shared error hook; a null
 * onResponse or onFailure is simply skipped, and net.onError gets the URL, the params JSON or an
 * empty string, and a message.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

class ErrorReporterAlt(
    private val net: Net,
    private val onResponse: ((msg: String, data: Any?) -> Unit)?,
    private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) : (Int, String, Any?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: Any?) {
        // Data must be non-null for success; a success code with null data is turned into failure
        // -3.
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
            // The caller's onFailure runs for every error code, before any report to Net.
            onFailure?.invoke(errno, msg, data as? String)

            // Only -5 and -4 are kept out of net.onError; msg is escaped by JSONObject.quote so
            // the built string stays valid JSON.
            if (!(errno == -5 || errno == -4)) {
                // For example, errno 7 with msg x yields {"errno":7, "msg":"x"}.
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
