/*
 * Lifecycle observer that cancels its scope's whole coroutine context on ON_DESTROY, stopping
 * request work tied to a destroyed owner.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class PostCoroutineLifecycleObserver(private val scope: CoroutineScope) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scope.coroutineContext.cancel()
    }
}
