/*
 * Delivers a request's result to the caller's callbacks. A success code with non-null data reaches
 * onResponse, while a success code with null data is reported as error -3. Any other code reaches
 * onFailure, and net.onError also receives the URL, parameters as text, an error text and the raw
 * data.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import kotlin.jvm.internal.Lambda
import okhttp3.Request
import org.json.JSONObject

class PostCoroutineInlined18(private val net: Net, private val onResponse: ((String, Any?) -> Unit)?, private val onFailure: ((Int, String, String?) -> Unit)?, private val request: Request, private val params: JSONObject?) : Lambda<Unit>(3), Function3<Int, String, Any?, Unit> {
    override fun invoke(code: Int, msg: String, data: Any?) {
        when {
            code == net.CODE_OK -> {
                if (data != null) {
                    onResponse?.invoke(msg, data)
                } else {
                    val failureMsg = net.getMsg(-3)
                    // data is null in this branch; because also is not chained with ?.,
                    // net.onError is told even without an onFailure callback.
                    onFailure?.invoke(-3, failureMsg, data as? String).also { _ ->
                        net.onError?.invoke(request.url().toString(), params?.toString().orEmpty(), failureMsg, data as? String)
                    }
                }
            }
            else -> {
                // Codes -4 and -5 still reach onFailure; only the onError report is skipped for
                // them.
                onFailure?.invoke(code, msg, data as? String)
                // errors -5 and -4 are not reported to onError
                if (code != -5 && code != -4)
                    net.onError?.invoke(request.url().toString(), params?.toString().orEmpty(), "{\"errno\":$code, \"msg\":${JSONObject.quote(msg)}}", data as? String) }
        }
    }
}
