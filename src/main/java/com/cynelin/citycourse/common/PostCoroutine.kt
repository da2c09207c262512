/*
 * Wraps the shared network client for calls to the app's backend. postCoroutine suspends until a
 * request settles, then returns the parsed data or retries, while postFile sends a multipart
 * upload without suspending and returns the client's key. Both put baseRequestDomain in front of
 * the api path and merge in the client's common parameters. A failure goes first to the caller's
 * onFailure, and only when that does not return true to errorHandler. In postCoroutine a failure
 * travels as an InternalCancellationException that cancels the continuation, so the catch block
 * chooses between retrying and giving up.
 */
package com.cynelin.citycourse.common

import android.util.Log
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.cynelin.common.baseRequestDomain
import com.cynelin.common.event.TokenErrorEvent
import com.cynelin.common.utils.ToastUtil
import com.renrelor.sdk.activity.ForResultActivity
import com.renrelor.sdk.net
import com.renrelor.sdk.network.DATA_TYPE_FILE
import com.renrelor.sdk.network.DATA_TYPE_FORM
import com.renrelor.sdk.network.DATA_TYPE_JSON
import com.renrelor.sdk.network.InternalCancellationException
import com.renrelor.sdk.network.PostType
import com.renrelor.sdk.network.RequestKey
import com.renrelor.sdk.network.formatJsonString
import com.renrelor.sdk.network.formatJsonToForm
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Error code that errorHandler treats as an expired login instead of showing a toast.
 */
const val TOKEN_EXPIRED_CODE = 403

/**
 * Maps error codes to suspend handlers that postCoroutine runs before sending the request again. A
 * handler that returns normally means retry. With waitNet false the list is empty, so every
 * failure ends the request.
 */
fun commonRetryList(
    waitNet: Boolean,
): List<Pair<List<Int>, suspend (errno: Int, msg: String, data: String?) -> Unit>> =
    mutableListOf<Pair<List<Int>, suspend (errno: Int, msg: String, data: String?) -> Unit>>().apply {
        // network errors: wait a moment, then the request is retried
        if (waitNet) add(listOf(-1, -2) to { _, _, _ -> delay(1000) })
    }

/**
 * Sends api and suspends until the result arrives. On success onResponse runs first and then the
 * call returns data. On failure the error is reported once, through onFailure or errorHandler, and
 * the exception is thrown. The request is registered with this activity's lifecycle.
 */
suspend inline fun <reified T> ForResultActivity.postCoroutine(
    api: String,
    params: JSONObject? = null,
    type: JavaType = TypeFactory.defaultInstance().constructType(T::class.java),
    wrap: Boolean = true,
    retry: Boolean = false,
    postType: PostType = PostType.JSON,
    noinline onResponse: ((model: String, data: T?) -> Unit)? = null,
    noinline onFailure: ((errno: Int, msg: String, model: String?) -> Boolean)? = null
): T {
    val net = net
    val url = baseRequestDomain + api
    val retryList = commonRetryList(retry)
    val lifecycle = this.lifecycle
    // Error sink shared by every failing exit. If onFailure returns true the error counts as
    // handled and errorHandler is skipped; false or a missing onFailure falls through to
    // errorHandler.
    val callback: (Int, String, String?) -> Unit = { errno, msg, data ->
        if (onFailure?.invoke(errno, msg, data) != true) errorHandler(errno, msg)
    }
    // Retry budget, decremented before each check. With a matching retry handler the request runs
    // at most 11 times: the 11th failure takes limit from 0 to -1 and is reported.
    var limit = 10
    var key: Int?
    do {
        // Cleared on each pass so the catch block only unregisters a key that this attempt
        // actually obtained.
        key = null
        try {
            return suspendCancellableCoroutine { continuation ->
                val callback1: (String, T) -> Unit = { model, data ->
                    onResponse?.invoke(model, data)
                    continuation.resume(data)
                }
                // Server and network errors cancel the continuation, carrying errno, msg and data
                // to the catch block below.
                val callback2: (Int, String, String?) -> Unit = { errno, msg, data ->
                    continuation.cancel(InternalCancellationException(errno, msg, data))
                }
                // Common parameters are merged into a fresh object when params is null.
                // headersCallback may refresh headersMap before it is copied into the request.
                val parameters = net.commonParams(params ?: JSONObject())
                net.headersCallback?.invoke(net.headersMap)
                val requestKey = RequestKey(url, params)
                val request = Request.Builder().also { builder ->
                    builder.url(url)
                    for ((name, value) in net.headersMap) {
                        builder.addHeader(name, value)
                    }
                    if (net.debugMode) Log.d("Net", "$url request:")
                    // With no parameters no body or query is attached, and OkHttp's builder keeps
                    // its default GET method whatever postType says.
                    if (parameters.length() > 0) {
                        when (postType) {
                            PostType.FORM -> builder.post(RequestBody.create(DATA_TYPE_FORM, formatJsonToForm(parameters)))
                            PostType.JSON -> builder.post(RequestBody.create(DATA_TYPE_JSON, parameters.toString()))
                            // GET appends the form-encoded parameters to the query, using & when
                            // the URL already has one; for example, api?v=1 becomes api?v=1&k=v.
                            PostType.GET -> builder.url(url + (if (url.contains('?')) "&" else "?") + formatJsonToForm(parameters)).get()
                            else -> Unit
                        }
                        if (net.debugMode) {
                            formatJsonString(parameters.toString()).split(*charArrayOf()).forEach { Log.d("Net", it) }
                        }
                    }
                }.build()
                // net.request returns a registration key, which is kept so this attempt can be
                // unregistered on cancellation. errno 0 means success, and msg is passed on as the
                // model string.
                key = net.request(requestKey, request, type, wrap, lifecycle) { errno, msg, data ->
                    if (errno == 0) callback1(msg, data as T) else callback2(errno, msg, data?.toString())
                }
            }
        } catch (e: CancellationException) {
            // Unregisters the ended attempt before any decision, so a retry starts with a new
            // registration.
            key?.apply { net.unregister(this) }
            // Any other cancellation, such as the caller's coroutine or lifecycle ending, is
            // reported as -4 and rethrown without retrying.
            if (e !is InternalCancellationException) {
                callback(-4, net.getMsg(-4), null)
                throw e
            }
            // Once the budget is spent, even codes that have a retry handler are reported and
            // thrown.
            if (--limit < 0) {
                callback(e.errno, e.msg, e.data)
                throw e
            }
            // errors without a retry handler are reported and end the request
            val envErrorHandleJob: suspend (errno: Int, msg: String, data: String?) -> Unit =
                retryList.firstOrNull { it.first.contains(e.errno) }?.second ?: { errno, msg, data ->
                    callback(errno, msg, data)
                    throw e
                }
            // The handler runs in a child scope. If it returns, the loop sends the request again;
            // if it throws, e leaves the function.
            coroutineScope {
                envErrorHandleJob(e.errno, e.msg, e.data)
            }
        }
    } while (true)
}

/**
 * Uploads files as a multipart form without suspending. The result reaches the caller only through
 * onResponse or the error sink, and the return value is the key that net.request gives back. A
 * random UUID serves as the request key, and no lifecycle is passed.
 */
inline fun <reified T> postFile(
    api: String,
    files: List<Pair<String, File>> = emptyList(),
    noinline onResponse: ((model: String, data: T?) -> Unit)? = null,
    noinline onFailure: ((errno: Int, msg: String, model: String?) -> Boolean)? = null
): Int {
    val net = net
    val url = baseRequestDomain + api
    val callback: (Int, String, String?) -> Unit = { errno, msg, data ->
        if (onFailure?.invoke(errno, msg, data) != true) errorHandler(errno, msg)
    }
    val key = UUID.randomUUID()
    val type = TypeFactory.defaultInstance().constructType(T::class.java)
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    // Each pair becomes a file part named by its first element, with the file's own name as the
    // filename.
    for ((name, file) in files) {
        builder.addFormDataPart(name, file.name, RequestBody.create(DATA_TYPE_FILE, file))
    }
    val parameters = net.commonParams(JSONObject())
    // Common parameters follow the files as plain text parts, and getString turns each value into
    // a string.
    for (name in parameters.keys()) {
        builder.addFormDataPart(name, parameters.getString(name))
    }
    val request = Request.Builder().url(url).post(builder.build()).build()
    return net.request(key, request, type, true, null) { errno, msg, data ->
        if (errno == 0) onResponse?.invoke(msg, data as T) else callback(errno, msg, data?.toString())
    }
}

/**
 * 从fragment里面调用的扩展
 */
suspend inline fun <reified T> Fragment.postCoroutine(
    api: String,
    params: JSONObject? = null,
    type: JavaType = TypeFactory.defaultInstance().constructType(T::class.java),
    // 默认开始数据分层
    wrap: Boolean = true,
    retry: Boolean = false,
    postType: PostType = PostType.JSON,
    noinline onResponse: ((model: String, data: T?) -> Unit)? = null,
    noinline onFailure: ((errno: Int, msg: String, model: String?) -> Boolean)? = null
): T {
    val net = net
    val url = baseRequestDomain + api
    val retryList = commonRetryList(retry)
    // Registers the request with the fragment's own lifecycle object rather than its view's.
    val lifecycle = this.lifecycle
    val callback: (Int, String, String?) -> Unit = { errno, msg, data ->
        if (onFailure?.invoke(errno, msg, data) != true) errorHandler(errno, msg)
    }
    // Same budget as the activity variant: up to 11 attempts when a retry handler matches.
    var limit = 10
    var key: Int?
    do {
        key = null
        try {
            return suspendCancellableCoroutine { continuation ->
                val callback1: (String, T) -> Unit = { model, data ->
                    onResponse?.invoke(model, data)
                    continuation.resume(data)
                }
                val callback2: (Int, String, String?) -> Unit = { errno, msg, data ->
                    continuation.cancel(InternalCancellationException(errno, msg, data))
                }
                val parameters = net.commonParams(params ?: JSONObject())
                net.headersCallback?.invoke(net.headersMap)
                val requestKey = RequestKey(url, params)
                val request = Request.Builder().also { builder ->
                    builder.url(url)
                    for ((name, value) in net.headersMap) {
                        builder.addHeader(name, value)
                    }
                    if (net.debugMode) Log.d("Net", "$url request:")
                    if (parameters.length() > 0) {
                        when (postType) {
                            PostType.FORM -> builder.post(RequestBody.create(DATA_TYPE_FORM, formatJsonToForm(parameters)))
                            PostType.JSON -> builder.post(RequestBody.create(DATA_TYPE_JSON, parameters.toString()))
                            PostType.GET -> builder.url(url + (if (url.contains('?')) "&" else "?") + formatJsonToForm(parameters)).get()
                            else -> Unit
                        }
                        if (net.debugMode) {
                            formatJsonString(parameters.toString()).split(*charArrayOf()).forEach { Log.d("Net", it) }
                        }
                    }
                }.build()
                key = net.request(requestKey, request, type, wrap, lifecycle) { errno, msg, data ->
                    if (errno == 0) callback1(msg, data as T) else callback2(errno, msg, data?.toString())
                }
            }
        } catch (e: CancellationException) {
            key?.apply { net.unregister(this) }
            // External cancellation is reported as -4 and not retried.
            if (e !is InternalCancellationException) {
                callback(-4, net.getMsg(-4), null)
                throw e
            }
            if (--limit < 0) {
                callback(e.errno, e.msg, e.data)
                throw e
            }
            // errors without a retry handler are reported and end the request
            val envErrorHandleJob: suspend (errno: Int, msg: String, data: String?) -> Unit =
                retryList.firstOrNull { it.first.contains(e.errno) }?.second ?: { errno, msg, data ->
                    callback(errno, msg, data)
                    throw e
                }
            // Returning from the handler loops back and sends a new request.
            coroutineScope {
                envErrorHandleJob(e.errno, e.msg, e.data)
            }
        }
    } while (true)
}

/**
 * Default failure reporting: 403 logs out, and any other code shows msg as a short failure toast.
 */
fun errorHandler(errno: Int, msg: String) {
    if (errno != TOKEN_EXPIRED_CODE) {
        ToastUtil.showFailShort(msg)
    } else {
        performLogout(msg)
    }
}

/**
 * Logout is only signalled here: the TokenErrorEvent carries msg to whichever EventBus subscriber
 * handles it.
 */
fun performLogout(msg: String) {
    EventBus.getDefault().post(TokenErrorEvent(msg))
}
