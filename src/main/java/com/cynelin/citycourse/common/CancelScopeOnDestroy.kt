/*
 * Wraps a coroutine scope in an annotation-driven lifecycle observer, so that adding it to a
 * Lifecycle ties the scope's lifetime to that owner.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 封装的 LifecycleObserver ，目的是当生命周期走到 onDestroy 的时候主动取消
 */
internal class CancelScopeOnDestroy(private val scope: CoroutineScope): LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling the context cancels its Job and the scope's child coroutines; a context
        // without a Job is left untouched.
        scope.coroutineContext.cancel()
    }
}
