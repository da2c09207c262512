/*
 * Routes a network result, made of a code, a message and a payload, to optional per-call callbacks
 * and to the error hook on net. A success with data calls onResponse only. A success without data
 * is reported as failure -3, and any other code is reported as it stands. Failures go first to
 * onFailure and then, apart from -5 and -4, to net.onError together with the request URL and the
 * params text.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import okhttp3.Request
import org.json.JSONObject

internal class PostCoroutineLambda3(
    private val net: Net,
    private val onResponse: ((String, Any?) -> Unit)?,
    private val onFailure: ((Int, String, String?) -> Unit)?,
    private val request: Request,
    private val params: JSONObject?
) : (Int, String, Any?) -> Unit {

    override fun invoke(resp: Int, msg: String, data: Any?) {
        // Any code other than net.CODE_OK, including positive ones, is handled as a failure.
        if (resp == net.CODE_OK) {
            if (data != null) {
                if (this.onResponse == null) {
                } else {
                    this.onResponse.invoke(msg, data)
                }
            } else {
                // no usable data in a successful response: reported as error -3
                val errMsg = net.getMsg(-3)
                if (this.onFailure != null) {
                    // data is known to be null in this branch, so the forwarded third value is
                    // null.
                    this.onFailure.invoke(-3, errMsg, data as? String)
                }
                val onError = net.onError
                if (onError == null) {
                } else {
                    val str1 = this.request.url().toString()
                    // The params text falls back to an empty string when params is null.
                    var name = this.params?.toString()
                    if (name == null) {
                        name = ""
                    }
                    onError.invoke(str1, name, errMsg, data as? String)
                }
            }
        } else {
            if (this.onFailure != null) {
                // Only a String payload survives the cast; any other type is forwarded as null.
                this.onFailure.invoke(resp, msg, data as? String)
            }
            // errors -5 and -4 are not passed to onError
            if (resp != -5) {
                if (resp == -4) {
                } else {
                    val onError = net.onError
                    if (onError == null) {
                    } else {
                        val str2 = this.request.url().toString()
                        var name2 = this.params?.toString()
                        if (name2 == null) {
                            name2 = ""
                        }
                        // Example: resp 500 and msg "x" give {"errno":500, "msg":"x"}.
                        onError.invoke(str2, name2, "{\"errno\":" + resp + ", \"msg\":" + JSONObject.quote(msg) + '}', data as? String)
                    }
                }
            }
        }
    }

}
