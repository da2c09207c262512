/*
 * Exercises Net.request against a local HttpServer that gives one fixed answer per path; each
 * handler counts its hit and waits 50 ms before it replies. call() sends one request and collects
 * every callback into a list, and await() idles the main looper until the expected number of
 * results has arrived. The tests cover reading data as the requested type, an unwrapped body,
 * JSONObject data, a server errno with its message and raw data, HTTP statuses, unreadable bodies
 * (-3), an unreachable server (-2), equal RequestKeys sharing one call, and unregistering a
 * callback.
 */
package com.renrelor.sdk.network

import android.os.Looper

import com.fasterxml.jackson.databind.type.TypeFactory
import com.sun.net.httpserver.HttpServer

import okhttp3.Request

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/**
 * Net's errno rules against a small local HTTP server.
 */
@RunWith(RobolectricTestRunner::class)
class NetTest {

    /**
     * The defaults give the no-argument constructor a JSON mapper needs; the /ok body also carries
     * an extra field that Item lacks, so it reads only if unknown fields are skipped.
     */
    class Item(var name: String = "", var count: Int = 0)

    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * JUnit makes a new test instance for each test, so every test starts with its own Net and a
     * hit count of 0 across all paths.
     */
    private val hits = AtomicInteger()
    private val net = Net(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, so base can only be read after the server has
        // been created.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fun answer(path: String, status: Int, body: String) = server.createContext(path) { exchange ->
            hits.incrementAndGet()
            // The 50 ms delay keeps a first request in flight while a second one is made, which is
            // what lets equal keys share a call.
            Thread.sleep(50)
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        answer("/ok", 200, """{"errno":0,"msg":"","data":{"name":"数学","count":3,"extra":1}}""")
        answer("/plain", 200, """{"name":"语文","count":2}""")
        answer("/fail", 200, """{"errno":1001,"msg":"申请不存在","data":{"id":5}}""")
        answer("/expired", 200, """{"errno":403,"msg":"登录已过期"}""")
        answer("/http", 500, "oops")
        answer("/broken", 200, "not json")
        answer("/object", 200, """{"errno":0,"data":{"file_url":"http://x/1.png"}}""")
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() = server.stop(0)

    private data class Result(val errno: Int, val msg: String, val data: Any?)

    /**
     * The key defaults to the URL with no body, so calls to different paths never share. wrap
     * tells Net whether the body is an errno/msg/data envelope or is the data itself.
     */
    private fun call(path: String, type: Class<*> = Item::class.java, wrap: Boolean = true, key: Any = RequestKey(base + path, null)): MutableList<Result> {
        val results = mutableListOf<Result>()
        net.request(key, Request.Builder().url(base + path).build(), TypeFactory.defaultInstance().constructType(type), wrap, null) { errno, msg, data ->
            results += Result(errno, msg, data)
        }
        return results
    }

    /**
     * Callbacks are delivered on the main looper, so it is idled in a loop for up to 5 s; the
     * assert also fails if more callbacks than count have arrived by then.
     */
    private fun await(results: List<*>, count: Int = 1) {
        val end = System.currentTimeMillis() + 5000
        while (results.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(count, results.size)
    }

    @Test
    fun successReadsDataAsType() {
        val r = call("/ok").also { await(it) }[0]
        assertEquals(net.CODE_OK, r.errno)
        val item = r.data as Item
        assertEquals("数学", item.name)
        assertEquals(3, item.count)
    }

    @Test
    fun unwrappedBodyIsTheData() {
        val r = call("/plain", wrap = false).also { await(it) }[0]
        assertEquals(0, r.errno)
        assertEquals("语文", (r.data as Item).name)
    }

    @Test
    fun jsonObjectData() {
        val r = call("/object", JSONObject::class.java).also { await(it) }[0]
        assertEquals("http://x/1.png", (r.data as JSONObject).getString("file_url"))
    }

    @Test
    fun serverErrnoWithItsMessageAndRawData() {
        val r = call("/fail").also { await(it) }[0]
        // On failure the data comes back as its raw JSON text, not as an Item.
        assertEquals(Result(1001, "申请不存在", """{"id":5}"""), r)
        assertEquals(403, call("/expired").also { await(it) }[0].errno)
    }

    @Test
    fun httpStatusAndUnreadableBody() {
        val http = call("/http").also { await(it) }[0]
        // A non-2xx status becomes the errno, paired with Net's own message for that code.
        assertEquals(500, http.errno)
        assertEquals(net.getMsg(500), http.msg)
        val broken = call("/broken").also { await(it) }[0]
        assertEquals(-3, broken.errno)
    }

    @Test
    fun unreachableServerIsMinus2() {
        // Stopping the server before the call makes the connection fail, which Net reports as -2.
        server.stop(0)
        val r = call("/ok").also { await(it) }[0]
        assertEquals(-2, r.errno)
        assertEquals(net.getMsg(-2), r.msg)
    }

    @Test
    fun equalKeysShareOneCall() {
        // The two keys are built separately from the same URL and equal JSON bodies: the server
        // must see one hit, and both callbacks must get the very same data object.
        val first = call("/ok", key = RequestKey("$base/ok", JSONObject().put("a", 1)))
        val second = call("/ok", key = RequestKey("$base/ok", JSONObject().put("a", 1)))
        await(first)
        await(second)
        assertEquals(1, hits.get())
        assertTrue(first[0].data === second[0].data)
    }

    @Test
    fun unregisteredCallbackIsNotCalled() {
        val results = mutableListOf<Result>()
        val id = net.request(RequestKey("$base/ok", null), Request.Builder().url("$base/ok").build(),
            TypeFactory.defaultInstance().constructType(Item::class.java), true, null) { errno, msg, data ->
            results += Result(errno, msg, data)
        }
        // Unregistered straight after request, well before the 50 ms reply; after 300 ms and an
        // idle, the callback must not have run.
        net.unregister(id)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.isEmpty())
    }
}
