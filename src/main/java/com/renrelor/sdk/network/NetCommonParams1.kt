/*
 * Identity transform for a JSON object: returns the same instance it receives, unmodified.
 */
package com.renrelor.sdk.network

import org.json.JSONObject

object NetCommonParams1 : (JSONObject) -> JSONObject {
    override fun invoke(it: JSONObject) = it
}
