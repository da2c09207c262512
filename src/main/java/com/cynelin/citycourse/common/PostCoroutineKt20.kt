/*
 * Builds a coroutine block that runs a failure action with the errno, msg and data of an
 * InternalCancellationException, and cancels the block's scope if the lifecycle is destroyed
 * meanwhile.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.renrelor.sdk.network.InternalCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

// Runs action bound to the lifecycle; if it fails, reports the original error and rethrows it.
fun coroutineAction(lifecycle: Lifecycle?, action: suspend (errno: Int, msg: String, data: String?) -> Unit, e: CancellationException, onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?): suspend CoroutineScope.() -> Unit = {
    val observer = PostCoroutineKt20_1(this)
    lifecycle?.addObserver(observer)
    val error = e as InternalCancellationException
    try {
        action(error.errno, error.msg, error.data)
    } catch (t: Throwable) {
        onFailure?.invoke(error.errno, error.msg, error.data)
        // This rethrows e rather than t, so the action's own exception is dropped.
        throw e
    } finally {
        // This runs on every exit from the try, so the observer does not outlive the block.
        lifecycle?.removeObserver(observer)
    }
}
