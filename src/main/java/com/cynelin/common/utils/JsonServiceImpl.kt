/*
 * Gson-backed SerializationService for ARouter. gson is only created in init, so every conversion
 * method needs init to have run first, or the lateinit access throws.
 */
package com.cynelin.common.utils

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Desc : json解析实现类
 *
 */
class JsonServiceImpl:SerializationService {
    private lateinit var gson:Gson

    /**
     * json2Object
     */
    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T {
       return gson.fromJson(input,clazz)
    }

    override fun init(context: Context?) {
        gson= Gson()
    }

    /**
     * object 2 json
     */
    override fun object2Json(instance: Any?): String {
       return gson.toJson(instance)
    }

    /**
     * parse object
     */
    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T? {
        return gson.fromJson(input,clazz)
    }

}
