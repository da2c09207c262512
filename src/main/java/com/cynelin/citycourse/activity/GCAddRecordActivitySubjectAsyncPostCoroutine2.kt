/*
 * Maps a Net result code to onResponse or onFailure, where success also requires a JSON array
 * payload. Failures are also reported to net.onError along with the request URL and params.
 */
package com.cynelin.citycourse.activity

import com.alibaba.fastjson.JSONArray
import com.renrelor.sdk.network.Net
import kotlin.jvm.functions.Function3
import okhttp3.Request
import org.json.JSONObject

class GCAddRecordActivitySubjectAsyncPostCoroutine2(private val net: Net, private val onResponse: ((msg: String, data: Any?) -> Unit)?, private val onFailure: ((code: Int, msg: String, data: String?) -> Unit)?, private val request: Request, private val params: JSONObject?) : Function3<Int, String, Any?, Unit> {
    override fun invoke(code: Int, msg: String, data: Any?) {
        if (code == net.CODE_OK) {
            if (data is JSONArray) {
                onResponse?.invoke(msg, data)
            } else {
                // A successful response whose data is not a JSON array is reported as error -3
                val errorMsg = net.getMsg(-3)
                // as? String yields null when the payload is not a String, for example a
                // JSONObject.
                onFailure?.invoke(-3, errorMsg, data as? String)
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", errorMsg, data as? String)
            }
        } else {
            onFailure?.invoke(code, msg, data as? String)
            // Codes -5 and -4 still reach onFailure but are kept out of net.onError.
            if (code != -5 && code != -4) {
                // JSONObject.quote escapes msg so the built error text stays valid JSON.
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}", data as? String)
            }
        }
    }
}
