/*
 * Lifecycle observer that cancels the held scope's coroutine context when its owner reaches
 * ON_DESTROY, stopping work tied to it.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class PostCoroutine20Observer(private val scope: CoroutineScope) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scope.coroutineContext.cancel()
    }
}
