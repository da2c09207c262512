package com.renrelor.sdk.network

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

import okhttp3.MediaType

import org.json.JSONArray
import org.json.JSONObject

import java.net.URLEncoder

val DATA_TYPE_JSON: MediaType = MediaType.get("application/json; charset=utf-8")
val DATA_TYPE_FORM: MediaType = MediaType.get("application/x-www-form-urlencoded; charset=utf-8")
val DATA_TYPE_FILE: MediaType = MediaType.get("application/octet-stream")

/**
 * The Jackson mapper of Net; it ignores unknown fields and uses the modules found on the class
 * path (jackson-module-kotlin for Kotlin classes without a no-argument constructor).
 */
val mapper: ObjectMapper = ObjectMapper()
    .findAndRegisterModules()
    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

/**
 * {"a":1,"b":"x y"} gives a=1&b=x+y.
 */
fun formatJsonToForm(params: JSONObject): String =
    params.keys().asSequence().joinToString("&") { key ->
        URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(params.opt(key)?.toString() ?: "", "UTF-8")
    }

/**
 * The JSON text indented for the log; text that is not a JSON object or array comes back as it is.
 */
fun formatJsonString(json: String): String = try {
    val text = json.trim()
    if (text.startsWith("[")) JSONArray(text).toString(2) else JSONObject(text).toString(2)
} catch (e: Exception) {
    json
}
