/*
 * Runs one suspending action per call on the main dispatcher and turns its outcome into
 * NetWorkListener callbacks, so callers get success or an error code without a try block of their
 * own.
 */
package com.taldavia.sdk.libs.http

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.HttpException

object NetWorkHandler {

    /**
     * Used by onFail for any failure that is not an HTTP error; an HttpException reports its
     * status code instead.
     */
    const val NET_FAIL_CODE = -100

    /**
     * Runs action in scope on the main thread and reports to resultHandler. A cancelled job
     * reports nothing.
     */
    fun <T> doJob(
        scope: CoroutineScope,
        action: suspend CoroutineScope.() -> T,
        resultHandler: NetWorkListener<T>
    ): Job = scope.launch(Dispatchers.Main) {
        resultHandler.onStart()
        val result = try {
            action()
        } catch (e: CancellationException) {
            // Must come before the Exception branch: CancellationException is an Exception, and
            // catching it there would report a failure and onFinish for a cancelled job.
            throw e
        } catch (e: HttpException) {
            resultHandler.onFail(e.code(), e.message ?: "HTTP ${e.code()}")
            resultHandler.onFinish()
            return@launch
        } catch (e: Exception) {
            resultHandler.onFail(NET_FAIL_CODE, e.message ?: e.toString())
            resultHandler.onFinish()
            return@launch
        }
        // Reached only when action returned, since both failure branches return early.
        resultHandler.onSuccess(result)
        resultHandler.onFinish()
    }
}
