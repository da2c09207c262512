package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancels the coroutine context of [scope] when the observed lifecycle is destroyed.
 */
internal class PostCoroutineObserver25(private val scope: CoroutineScope) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling the context cancels the scope's Job, so coroutines started in the scope stop
        // when the lifecycle is destroyed.
        scope.coroutineContext.cancel()
    }

}
