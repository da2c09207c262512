/*
 * Runs a suspend action for a failed request inside a child coroutine scope. The exception must be
 * an InternalCancellationException, whose errno, msg and data are passed to the action. If the
 * action throws, onFailure receives the same fields and the original e is rethrown.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.renrelor.sdk.network.InternalCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

internal suspend inline fun awaitInner(
        lifecycle: Lifecycle?,
        e: CancellationException,
        noinline action: suspend (errno: Int, msg: String, data: String?) -> Unit,
        noinline
        onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?) = coroutineScope {
    // Registered before the action runs, so ON_DESTROY can cancel the scope while the action is
    // still working.
    val observer = lifecycle?.let { l -> PostCoroutineLifecycleObserver(this).also { l.addObserver(it) } }
    try {
        with(e as InternalCancellationException) {
            action(errno, msg, data)
        }
    } catch (_e: Throwable) {
        with(e as InternalCancellationException) {
            onFailure?.invoke(errno, msg, data)
            throw e
        }
    } finally {
        // Removal happens in finally, so the observer is dropped on both return and throw.
        observer?.let { lifecycle?.removeObserver(it) }
    }
    Unit
}
