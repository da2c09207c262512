package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancels the scope's job when the observed lifecycle is destroyed.
 */
class PostDestroyObserver1(private val scope: CoroutineScope) : LifecycleObserver {

    /**
     * Cancels the Job held in the scope's context; does nothing if that context has no Job.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() = scope.coroutineContext.cancel()
}
