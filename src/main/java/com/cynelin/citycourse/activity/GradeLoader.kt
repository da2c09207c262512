/*
 * Fetches the grade dictionary from the server and stores the children of its first entry on the
 * activity as a list of GCOption. load calls requestGrades, which builds an OkHttp request from
 * the common parameters and headers and hands it to net.request. It then suspends until the
 * callback either resumes with a JSONArray or cancels with an InternalCancellationException
 * carrying the error code. The loop catches that exception and runs the retry action registered
 * for the code, or reports through LoadFailHandler and rethrows. Any other cancellation is
 * reported as code -4 and propagated.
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
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

internal class GradeLoader(private val activity: GCAddRecordActivity) {
    suspend fun load() {
        val grades = requestGrades()
        // With an empty response, activity.grades keeps its previous value, and only the first
        // entry's "child" array is ever read.
        if (grades.size == 0)
            return
        val grade = JsonUtils.parseObject(grades[0])
        this.activity.grades = JsonUtils.parseArray(JsonUtils.getStringByKey(grade, "child"), GCOption::class.java)
    }

    private suspend fun requestGrades(): JSONArray {
        val url = "${baseRequestDomain}upc-api/citycourse/api/Common/DicSelect?code=grade"
        val body: JSONObject? = null
        val type = PostType.GET
        // This makes net.request deserialize the response as a fastjson JSONArray, which
        // onResponse casts back.
        val javaType = TypeFactory.defaultInstance().constructType(JSONArray::class.java)
        val retryList = commonRetryList(false)
        val lifecycle = activity.lifecycle
        val onError: (Int, String, Any?) -> Unit = { errno, msg, data -> LoadFailHandler(activity)(errno, msg, data?.toString()) }
        // The counter is decremented before the check, so failure n leaves 10 - n. The 11th
        // failure goes below zero and ends the loop, so at most 10 retry actions run.
        var countOfReset = 10
        // Repeats the request until it succeeds, the retry budget is used up or a retry action gives up
        while (true) {
            // This is declared outside the suspend block so the catch can unregister a request
            // that started before failing.
            var requestId: Int? = null
            try {
                return suspendCancellableCoroutine { continuation ->
                    val onResponse: (String, Any?) -> Unit = { _, data ->
                        continuation.resume(data as JSONArray)
                    }
                    // Failures cancel the continuation so the caller can decide whether to retry
                    val onFailure: (Int, String, String?) -> Unit = { errno, msg, data ->
                        continuation.cancel(InternalCancellationException(errno, msg, data))
                    }
                    // Error code 0 means success, and every other code goes to onFailure.
                    val callback: (Int, String, Any?) -> Unit = { errno, msg, data ->
                        if (errno == 0) onResponse(msg, data) else onFailure(errno, msg, data?.toString())
                    }
                    // body is always null here, so the parameters come only from the common set.
                    val parameters = net.commonParams(body ?: JSONObject())
                    // This lets the headers callback refresh headersMap before it is copied into
                    // the request.
                    net.headersCallback?.invoke(net.headersMap)
                    val requestKey = RequestKey(url, body)
                    val request = Request.Builder().also {
                        it.url(url)
                        for ((name, value) in net.headersMap) {
                            it.addHeader(name, value)
                        }
                        if (net.debugMode) {
                            Log.d("Net", "$url request:")
                        }
                        // A body is attached only when the parameters are non-empty. With type GET
                        // this branch just calls get().
                        if (parameters.length() > 0) {
                            when (type) {
                                PostType.FORM -> it.post(RequestBody.create(DATA_TYPE_FORM, formatJsonToForm(parameters)))
                                PostType.JSON -> it.post(RequestBody.create(DATA_TYPE_JSON, parameters.toString()))
                                PostType.GET -> it.get()
                                else -> Unit
                            }
                            if (net.debugMode) {
                                for (line in formatJsonString(parameters.toString()).split('\n')) {
                                    Log.d("Net", line)
                                }
                            }
                        }
                    }.build()
                    // The returned id is stored for the catch block, which unregisters the request
                    // on any failure.
                    requestId = net.request(requestKey, request, javaType, true, lifecycle, callback)
                }
            } catch (e: CancellationException) {
                requestId?.let { net.unregister(it) }
                // Cancellation that does not come from onFailure, such as from the lifecycle or
                // the caller, is never retried.
                if (e !is InternalCancellationException) {
                    onError(-4, net.getMsg(-4), null)
                    throw e
                }
                if (--countOfReset < 0) {
                    onError(e.errno, e.msg, e.data)
                    throw e
                }
                // This is the fallback when no retry entry lists the code: it reports the generic
                // message for that code and rethrows, which ends the loop.
                val giveUp: suspend (Int, String, String?) -> Unit = { _, _, _ ->
                    onError(e.errno, net.getMsg(e.errno), e.data)
                    throw e
                }
                // The first entry whose code set contains the error wins. If its action returns
                // normally, the loop sends the request again.
                val action = retryList.firstOrNull { it.first.contains(e.errno) }?.second ?: giveUp
                coroutineScope { action(e.errno, e.msg, e.data) }
            }
        }
    }
}
