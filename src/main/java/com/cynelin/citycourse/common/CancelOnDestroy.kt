/*
 * Cancels a coroutine scope's whole context once it is added as an observer to a lifecycle and
 * that lifecycle reaches ON_DESTROY.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CancelOnDestroy(private val scope: CoroutineScope) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scope.coroutineContext.cancel()
    }
}
