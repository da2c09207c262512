/*
 * Sorts a file post's result into success or failure: CODE_OK with non-null data is handed to
 * onResponse, while a missing payload (sent as -3 with net.getMsg(-3)) and every other code go to
 * onFailure, which gets data only when it is a String. Except for codes -4 and -5, failures also
 * go to net.onError with the request URL and the params text.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

class PostFileInlined1(
    private val net: Net,
    private val onResponse: ((msg: String, data: Any?) -> Unit)?,
    private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) : (Int, String, Any?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: Any?) {
        when (errno) {
            net.CODE_OK -> if (data != null) {
                onResponse?.invoke(msg, data)
            } else {
                // A successful response without usable data is reported as error -3
                val sm = net.getMsg(-3)
                onFailure?.invoke(-3, sm, data as? String)
                // For this case onError gets the plain getMsg text, not the JSON description that
                // other codes produce below.
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", sm, data as? String)
            }
            else -> {
                onFailure?.invoke(errno, msg, data as? String)
                when (errno) {
                    // Codes -5 and -4 are not reported to onError
                    -5, -4 -> {
                    }
                    else -> net.onError?.invoke(request.url().toString(), params?.toString() ?: "", "{\"errno\":${errno}, \"msg\":${JSONObject.quote(msg)}}", data as? String)
                }
            }
        }
    }
}
