/*
 * Fetches the subject dictionary over HTTP and stores its child options in the activity's
 * subjects. The nested request function builds a GET with the network engine's common parameters
 * and headers. It suspends until the engine's callback resumes it, and on engine error codes it
 * retries while the retry list supplies a handler. Only after a non-empty response is the first
 * element's "child" field parsed into GCOption items; an empty array leaves subjects unchanged.
 */
package com.cynelin.citycourse.activity

import android.util.Log
import com.alibaba.fastjson.JSONArray
import com.fasterxml.jackson.databind.type.TypeFactory
import com.cynelin.citycourse.bean.GCOption
import com.cynelin.citycourse.common.commonRetryList
import com.cynelin.citycourse.utils.JsonUtils
import com.cynelin.common.baseRequestDomain
import com.renrelor.sdk.net
import com.renrelor.sdk.network.DATA_TYPE_FORM
import com.renrelor.sdk.network.DATA_TYPE_JSON
import com.renrelor.sdk.network.InternalCancellationException
import com.renrelor.sdk.network.PostType
import com.renrelor.sdk.network.RequestKey
import com.renrelor.sdk.network.formatJsonString
import com.renrelor.sdk.network.formatJsonToForm
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** 加载学科字典选项 **/
internal suspend fun GCAddRecordActivity.loadSubjects() {
    // Each entry pairs a collection of error codes with a pre-retry action; the catch block below
    // uses the first entry whose codes contain the failing error number.
    val pair = commonRetryList(false)
    val additionUrl = "upc-api/citycourse/api/Common/DicSelect?code=subject"
    val url: String = baseRequestDomain + additionUrl
    // Always null, so commonParams receives a fresh empty JSONObject and the request key is built
    // with null parameters.
    val jsonParams: JSONObject? = null
    val engine = net
    val type = PostType.GET
    val javaType = TypeFactory.defaultInstance().constructType(JSONArray::class.java)
    val onFailure: (Int, String, String?) -> Unit = { errno, msg, data ->
        JsonArrayFailHandler(this)(errno, msg, data)
    }

    suspend fun request(): JSONArray {
        // 最多重试 10 次
        var retry = 10
        while (true) {
            var requestId: Int? = null
            try {
                // The request is rebuilt inside each suspension, so every retry reads the current
                // headers and parameters; requestId is kept outside so the catch block can
                // unregister it.
                return suspendCancellableCoroutine { continuation ->
                    val parameters = engine.commonParams(jsonParams ?: JSONObject())
                    engine.headersCallback?.invoke(engine.headersMap)
                    val key = RequestKey(url, jsonParams)
                    val request = Request.Builder().also { builder ->
                        builder.url(url)
                        for ((name, value) in engine.headersMap) {
                            builder.addHeader(name, value)
                        }
                        if (engine.debugMode) {
                            Log.d("Net", "$url request:")
                        }
                        // With type fixed to GET, non-empty parameters only select builder.get()
                        // and are logged in debug mode.
                        if (parameters.length() > 0) {
                            when (type) {
                                PostType.FORM -> builder.post(RequestBody.create(DATA_TYPE_FORM, formatJsonToForm(parameters)))
                                PostType.JSON -> builder.post(RequestBody.create(DATA_TYPE_JSON, parameters.toString()))
                                PostType.GET -> builder.get()
                                else -> {
                                }
                            }
                            if (engine.debugMode) {
                                for (line in formatJsonString(parameters.toString()).split('\n')) {
                                    Log.d("Net", line)
                                }
                            }
                        }
                    }.build()
                    // A zero errno resumes with the result, or an empty JSONArray if the result is
                    // not one. Any other errno resumes with InternalCancellationException so the
                    // catch block can tell engine errors from real cancellation.
                    requestId = engine.request(key, request, javaType, true, lifecycle) { errno, msg, result ->
                        if (errno == 0) {
                            continuation.resume(result as? JSONArray ?: JSONArray())
                        } else {
                            continuation.resumeWithException(InternalCancellationException(errno, msg, result?.toString()))
                        }
                    }
                }
            } catch (e: CancellationException) {
                requestId?.let { engine.unregister(it) }
                // A genuine cancellation, such as from the lifecycle, is reported with code -4 and
                // rethrown without retrying.
                if (e !is InternalCancellationException) {
                    onFailure(-4, engine.getMsg(-4), null)
                    throw e
                }
                // Decrementing before the check allows ten retries: the eleventh failure takes
                // retry from 0 to -1 and ends the loop.
                if (--retry < 0) {
                    onFailure(e.errno, e.msg, e.data)
                    throw e
                }
                // 按错误码查找重试前的处理，找不到则直接失败
                val action = pair.firstOrNull { it.first.contains(e.errno) }?.second
                // The action may suspend; the loop retries only after it and any children finish,
                // while an unmatched code is reported and rethrown.
                coroutineScope {
                    if (action != null) {
                        action(e.errno, e.msg, e.data)
                    } else {
                        onFailure(e.errno, e.msg, e.data)
                        throw e
                    }
                }
            }
        }
    }
    val data = request()

    // An empty response returns early and keeps the previous subjects.
    if (data.size == 0){
        return
    }
    // Only the first element is read; its "child" string becomes the GCOption list.
    val jsonObject = JsonUtils.parseObject(data.get(0));
    val childjson = JsonUtils.getStringByKey(jsonObject, "child");
    subjects = JsonUtils.parseArray<GCOption>(childjson, GCOption::class.java);
}
