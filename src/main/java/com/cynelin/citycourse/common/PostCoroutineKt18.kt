/*
 * Routes a finished request's code, message and payload to callbacks: a success code with a result
 * goes to onResponse; anything else goes to onFailure and usually to Net's onError hook along with
 * the URL and params.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

class PostCoroutineKt18(private val net: Net, private val onResponse: ((msg: String, result: Any) -> Unit)?, private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?, private val request: Request, private val params: JSONObject?) : Function3<Int, String, Any?, Unit> {
    override fun invoke(code: Int, msg: String, result: Any?) {
        if (code == net.CODE_OK) {
            if (result != null) {
                onResponse?.invoke(msg, result)
            } else {
                // A success code without a result is downgraded to error -3, using Net's message
                // for that code.
                val m = net.getMsg(-3)
                onFailure?.invoke(-3, m, result as? String)
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", m, result as? String)
            }
        } else {
            onFailure?.invoke(code, msg, result as? String)

            // codes -5 and -4 are not reported to onError
            if (code != -5 &&
                    code != -4) {
                // For example, code 500 with msg bad yields {"errno":500, "msg":"bad"}.
                net.onError?.invoke(request.url().toString(), params?.toString() ?: "", "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}", result as? String)
            }
        }
    }
}
