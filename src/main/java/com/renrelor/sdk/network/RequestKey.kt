package com.renrelor.sdk.network

import org.json.JSONObject

/**
 * Identifies a request by url and parameter content, so that equal requests in flight share one
 * call in Net.
 */
class RequestKey(val url: String, val params: JSONObject?) {
    override fun equals(other: Any?): Boolean =
        other is RequestKey && other.url == url && other.params?.toString() == params?.toString()

    override fun hashCode(): Int = url.hashCode() * 31 + (params?.toString()?.hashCode() ?: 0)
}
