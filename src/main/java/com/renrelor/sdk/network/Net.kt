/*
 * Sends HTTP calls with OkHttp, parses bodies with Jackson, and delivers (errno, msg, data) to
 * callbacks on the main thread. Calls are keyed: a Worker is made and started for a new key, and a
 * later request with the same key only adds its callback to the running Worker. registrations maps
 * each returned id to a Worker and a slot in its observer list, and unregister, a destroyed
 * lifecycle or the Worker finishing clears them. Shared maps change only under the lock on this
 * Net.
 */
package com.renrelor.sdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonNode

import kotlinx.coroutines.delay

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * OkHttp + Jackson requests with callbacks (errno, msg, data) on the main thread. errno is CODE_OK
 * (0) on success with data read as the requested type; otherwise the server's errno, the HTTP
 * status, or: -1 no network, -2 network failure, -3 no or unreadable data, -4 cancelled,
 * -5 dropped because the lifecycle ended. Requests with an equal key in flight share one call.
 */
class Net(context: Context) {

    val CODE_OK = 0

    var debugMode = false

    var onError: ((url: String, params: String, msg: String, data: String?) -> Unit)? = null

    var commonParams: (JSONObject) -> JSONObject = NetCommonParams1

    var headersCallback: ((MutableMap<String, String>) -> Unit)? = null

    val headersMap: MutableMap<String, String> = LinkedHashMap()

    private val appContext = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
    /**
     * Holds, by request key, only Workers whose call has not yet finished or been abandoned.
     */
    private val workers = HashMap<Any, Worker>()
    /**
     * Maps id to (Worker, index in its observers); the index stays valid because slots are set to
     * null and never removed.
     */
    private val registrations = HashMap<Int, Pair<Worker, Int>>()
    private val lifecycleObservers = HashMap<Int, Pair<Lifecycle, LifecycleEventObserver>>()
    private var nextId = 1

    fun getMsg(errno: Int): String = when (errno) {
        // A message from the server is used first; finish falls back to getMsg only when msg is
        // null or empty.
        CODE_OK -> ""
        -1 -> "网络未连接，请检查网络设置"
        -2 -> "网络连接失败，请稍后重试"
        -3 -> "数据异常"
        -4 -> "请求已取消"
        -5 -> ""
        else -> "服务器异常($errno)"
    }

    /**
     * Sends request (unless an equal key is in flight) and registers callback for its result. The
     * returned id unregisters it; a destroyed lifecycle unregisters it too. wrap: the body is the
     * envelope Response whose data is read as type; else the whole body is read as type.
     */
    @Synchronized
    fun request(
        key: Any,
        request: Request,
        type: JavaType,
        wrap: Boolean,
        lifecycle: Lifecycle?,
        callback: (errno: Int, msg: String, data: Any?) -> Unit
    ): Int {
        // The id is used up even for a lifecycle that is already destroyed; nothing is registered
        // then, so unregister with that id does nothing.
        val id = nextId++
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return id
        var worker = workers[key]
        if (worker == null) {
            worker = Worker(key, type, wrap)
            workers[key] = worker
            // start may finish at once with -1, but finish posts to the main thread and takes this
            // lock there, so the callback added below is in place before results go out.
            worker.start(request)
        }
        worker.observers.add(callback)
        // Example: a second request with the same key finds the Worker, adds its callback as
        // observers[1], and stores (worker, 1) under its id.
        registrations[id] = worker to worker.observers.size - 1
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    unregister(id)
                }
            }
        }
        lifecycle?.addObserver(observer)
        if (lifecycle != null) lifecycleObservers[id] = lifecycle to observer
        return id
    }

    /**
     * Drops the callback registered under id; a call nobody waits for any more is cancelled.
     */
    @Synchronized
    fun unregister(id: Int) {
        removeLifecycleObserver(id)
        val (worker, index) = registrations.remove(id) ?: return
        worker.observers[index] = null
        // The Worker is dropped and its call cancelled only when every slot is null; the cancelled
        // call then reports -4 to no one.
        if (worker.observers.all { it == null }) {
            workers.remove(worker.key)
            worker.call?.cancel()
        }
    }

    private fun removeLifecycleObserver(id: Int) {
        // The observer is removed through the main thread, because Lifecycle observers are meant
        // to be changed there.
        lifecycleObservers.remove(id)?.let { (lifecycle, observer) ->
            handler.post { lifecycle.removeObserver(observer) }
        }
    }

    /**
     * Suspends until a network connection is up.
     */
    suspend fun requireNetwork() {
        // Checks once a second; cancelling the calling coroutine ends the wait inside delay.
        while (!isNetworkAvailable()) delay(1000)
    }

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(): Boolean {
        // When there is no ConnectivityManager the network is taken as up, so requests still go
        // out.
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        return cm.activeNetworkInfo?.isConnected == true
    }

    private fun parse(body: String, type: JavaType, wrap: Boolean): Triple<Int, String?, Any?> {
        // Without wrap, the whole body is read as type and counted as a success.
        if (!wrap) return Triple(CODE_OK, null, read(mapper.readTree(body), type))
        val response = mapper.readValue(body, NetWorkerTypeReference())
        // A server errno other than 0 is passed on with its msg and the raw data as JSON text.
        if (response.errno != CODE_OK) return Triple(response.errno, response.msg, response.data?.toString())
        return Triple(CODE_OK, response.msg ?: "", read(response.data, type))
    }

    /**
     * A missing or JSON null node gives null; JSONObject and JSONArray targets are rebuilt from
     * the node's text instead of going through mapper.
     */
    private fun read(node: JsonNode?, type: JavaType): Any? = when {
        node == null || node.isNull -> null
        type.rawClass == JSONObject::class.java -> JSONObject(node.toString())
        type.rawClass == JSONArray::class.java -> JSONArray(node.toString())
        else -> mapper.readerFor(type).readValue<Any?>(node)
    }

    inner class Worker(val key: Any, private val type: JavaType, private val wrap: Boolean) : Callback {
        val observers = ArrayList<((Int, String, Any?) -> Unit)?>()
        val outer: Net
            get() = this@Net
        var call: Call? = null

        fun start(request: Request) {
            if (debugMode) android.util.Log.d("Net", request.url().toString())
            if (!isNetworkAvailable()) {
                finish(-1, null, null)
                return
            }
            call = client.newCall(request).also { it.enqueue(this) }
        }

        override fun onFailure(call: Call, e: IOException) {
            // A call cancelled through unregister fails here with -4; any other IO failure is -2.
            finish(if (call.isCanceled) -4 else -2, null, null)
        }

        override fun onResponse(call: Call, response: okhttp3.Response) {
            val result: Triple<Int, String?, Any?> = try {
                response.use {
                    val body = it.body()?.string()
                    if (debugMode) android.util.Log.d("Net", "${call.request().url()} response: $body")
                    when {
                        // A non-2xx status becomes the errno itself, e.g. 404, with the body text
                        // as data; an empty body gives -3, and a body that parse cannot read gives
                        // -3 with the raw text.
                        !it.isSuccessful -> Triple(it.code(), null, body)
                        body.isNullOrEmpty() -> Triple(-3, null, null)
                        else -> try {
                            parse(body, type, wrap)
                        } catch (e: Exception) {
                            Triple(-3, null, body)
                        }
                    }
                }
            } catch (e: IOException) {
                // Reading the body can still throw; the same -4 or -2 split as in onFailure
                // applies.
                Triple(if (call.isCanceled) -4 else -2, null, null)
            }
            finish(result.first, result.second, result.third)
        }

        private fun finish(errno: Int, msg: String?, data: Any?) {
            handler.post {
                val callbacks = synchronized(outer) {
                    // The identity check leaves in place a newer Worker that a later request put
                    // under the same key after unregister removed this one.
                    if (workers[key] === this) workers.remove(key)
                    registrations.entries.removeAll { entry ->
                        (entry.value.first === this).also { if (it) removeLifecycleObserver(entry.key) }
                    }
                    // The list is copied so the callbacks run outside the lock; slots set to null
                    // by unregister before this point, such as a destroyed lifecycle's, are
                    // skipped.
                    observers.toList()
                }
                callbacks.forEach { it?.invoke(errno, if (msg.isNullOrEmpty()) getMsg(errno) else msg, data) }
            }
        }
    }
}
