/*
 * Runs a suspend error handler on the fields of the stored InternalCancellationException inside a
 * coroutine scope, optionally tied to a lifecycle. A lifecycle observer cancels the scope on
 * ON_DESTROY and is removed in finally. If action throws, onFailure receives the same fields and
 * the stored exception is rethrown.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.renrelor.sdk.network.InternalCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class PostCoroutineInlined15(private val lifecycle: Lifecycle?, private val action: suspend (Int, String, String?) -> Unit, private val e: CancellationException, private val onFailure: ((Int, String, String?) -> Unit)?) {
    suspend operator fun CoroutineScope.invoke() {
        val scope = this
        var observer: LifecycleObserver? = null
        if (lifecycle != null) {
            observer = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // Cancelling the context cancels the coroutine running action, so action fails
                    // at its next suspension point and reaches the catch below.
                    scope.coroutineContext.cancel()
                }
            }
            lifecycle.addObserver(observer)
        }
        try {
            action((e as InternalCancellationException).errno, e.msg, e.data)
        } catch (t: Throwable) {
            onFailure?.invoke((e as InternalCancellationException).errno, e.msg, e.data)
            throw e
        } finally {
            observer?.let { lifecycle?.removeObserver(it) }
        }
    }
}
