/*
 * Runs NetWorkHandler.doJob on a Main-dispatcher scope with a helper that records each callback as
 * a string, then idles the main looper so the coroutine has finished before the list is read. The
 * tests pin how a Response maps to success or failure: code 200 needs non-null data, another code
 * succeeds only with status "0", 403 posts a TokenErrorEvent instead of calling onFailed, an
 * IOException becomes -100 with NET_ERROR, and a retrofit HttpException keeps its HTTP code. Every
 * case expects onStarted first and onFinished last.
 */
package com.taldavia.sdk.libs.http

import android.os.Looper

import com.cynelin.common.bean.Response
import com.cynelin.common.event.TokenErrorEvent
import com.cynelin.common.utils.NET_ERROR
import com.cynelin.common.utils.NET_RESULT_EMPTY
import com.cynelin.common.utils.NetResultParseHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import okhttp3.MediaType
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import retrofit2.HttpException

import java.io.IOException

/**
 * NetWorkHandler.doJob with NetResultParseHelper: the envelope rules and the failure codes.
 */
@RunWith(RobolectricTestRunner::class)
class NetWorkHandlerTest {

    /**
     * SupervisorJob keeps a failed child from cancelling the whole scope; tearDown cancels the
     * scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val calls = mutableListOf<String>()

    @After
    fun tearDown() = scope.cancel()

    /**
     * calls belongs to the test instance and each test calls run once, so the returned list holds
     * only that job's events.
     */
    private fun <T> run(block: suspend CoroutineScope.() -> Response<T>): List<String> {
        NetWorkHandler.doJob(scope, block, object : NetResultParseHelper<T>() {
            override fun onStarted() {
                calls += "start"
            }

            override fun onSuccessed(result: T) {
                calls += "ok:$result"
            }

            override fun onFailed(code: Int, msg: String) {
                calls += "fail:$code:$msg"
            }

            override fun onFinished() {
                calls += "finish"
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return calls
    }

    @Test
    fun code200WithData() {
        assertEquals(listOf("start", "ok:data", "finish"), run { Response(200, "ok", "data", "0") })
    }

    @Test
    fun code200WithoutData() {
        // Code 200 with null data is a failure that carries code 200 and NET_RESULT_EMPTY.
        assertEquals(listOf("start", "fail:200:$NET_RESULT_EMPTY", "finish"), run { Response<String>(200, "ok", null, "0") })
    }

    @Test
    fun otherCodeWithStatus0IsSuccess() {
        // A code other than 200 or 403 counts as success when the status is "0".
        assertEquals(listOf("start", "ok:7", "finish"), run { Response(201, "", 7, "0") })
    }

    @Test
    fun otherCodeFails() {
        assertEquals(listOf("start", "fail:500:账号不存在", "finish"), run { Response<String>(500, "账号不存在", null, "1") })
    }

    @Test
    fun code403PostsTokenError() {
        val events = mutableListOf<String>()
        val subscriber = object {
            @Subscribe
            fun onTokenError(event: TokenErrorEvent) {
                events += event.msg
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            // For 403 neither onSuccessed nor onFailed runs; the message reaches the app only
            // through the event.
            assertEquals(listOf("start", "finish"), run { Response<String>(403, "登录已过期", null, null) })
            assertEquals(listOf("登录已过期"), events)
        } finally {
            // Unregistered in finally so that the default EventBus does not keep this subscriber
            // for later tests.
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @Test
    fun transportFailureIsMinus100() {
        assertEquals(listOf("start", "fail:-100:$NET_ERROR", "finish"), run<String> { throw IOException("timeout") })
    }

    @Test
    fun httpErrorKeepsItsCode() {
        val error = retrofit2.Response.error<String>(502, ResponseBody.create(MediaType.get("text/plain"), "bad"))
        // The message is HttpException's own text, built from the code and the reason that
        // retrofit's error response carries.
        assertEquals(listOf("start", "fail:502:HTTP 502 Response.error()", "finish"), run<String> { throw HttpException(error) })
    }
}
