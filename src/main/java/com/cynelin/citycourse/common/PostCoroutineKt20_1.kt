/*
 * Lifecycle observer that coroutineAction adds while its action runs and removes afterwards.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Cancels the scope when the lifecycle is destroyed.
class PostCoroutineKt20_1(private val scope: CoroutineScope) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling the context's Job makes the suspended action fail with a
        // CancellationException.
        scope.coroutineContext.cancel()
    }
}
