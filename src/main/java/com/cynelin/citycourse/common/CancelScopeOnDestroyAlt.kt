/*
 * Holds one coroutine scope and cancels its context when a Lifecycle it has been added to
 * dispatches ON_DESTROY.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CancelScopeOnDestroyAlt(private val scope: CoroutineScope) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A later call on an already-cancelled context has no further effect.
        scope.coroutineContext.cancel()
    }
}
