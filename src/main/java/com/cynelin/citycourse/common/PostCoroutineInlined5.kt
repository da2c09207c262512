package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renrelor.sdk.network.InternalCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Runs [action] with the error details carried by [e].
 * If [action] fails, the details are passed to [onFailure] and [e] is rethrown.
 */
fun postCoroutineInlined5(
    lifecycle: Lifecycle?,
    action: suspend (errno: Int, msg: String, data: String?) -> Unit,
    e: CancellationException,
    onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?
): suspend CoroutineScope.() -> Unit = {
    val scope = this
    val observer = object : LifecycleEventObserver {
        // The observer is added on every run and removed when the run ends, so runs do not
        // leave observers on the lifecycle.
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Destroying the owner cancels the whole scope, which stops the action if it is
                // still suspended.
                scope.cancel()
            }
        }
    }
    lifecycle?.addObserver(observer)
    try {
        (e as InternalCancellationException).let {
            // Throws ClassCastException before the action runs if e is any other
            // CancellationException.
            action(it.errno, it.msg, it.data)
        }
    } catch (t: Throwable) {
        (e as InternalCancellationException).let {
            onFailure?.invoke(it.errno, it.msg, it.data)
        }
        // The caught t is dropped; callers only ever see the original e.
        throw e
    } finally {
        lifecycle?.removeObserver(observer)
    }
}
