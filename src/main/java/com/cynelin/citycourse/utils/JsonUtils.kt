package com.cynelin.citycourse.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * fastjson helpers.
 */
object JsonUtils {

    /** Any parsed value (map, bean or JSON text) as a JSONObject; null gives an empty one. */
    fun parseObject(obj: Any?): JSONObject = when (obj) {
        is JSONObject -> obj
        is String -> JSON.parseObject(obj)
        else -> JSON.parseObject(JSON.toJSONString(obj))
    } ?: JSONObject()

    fun getStringByKey(json: JSONObject?, key: String): String? = json?.getString(key)

    fun <T> parseArray(text: String?, clazz: Class<T>): List<T> =
        if (text.isNullOrEmpty()) emptyList() else JSON.parseArray(text, clazz) ?: emptyList()

    fun entityToJsonString(entity: Any?): String = JSON.toJSONString(entity)
}
