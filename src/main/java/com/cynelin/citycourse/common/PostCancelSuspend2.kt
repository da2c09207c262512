/*
 * Suspend function run in a coroutine scope: it links the scope to an optional lifecycle, runs the
 * action with the error details from the stored cancellation, and if the action throws, reports
 * those details to onFailure and rethrows the stored cancellation.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.renrelor.sdk.network.InternalCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [action] with the failure details; if it throws, reports the original failure and rethrows it.
 */
class PostCancelSuspend2(
    private val lifecycle: Lifecycle?,
    private val action: suspend (Int, String, String?) -> Unit,
    private val e: CancellationException,
    private val onFailure: ((Int, String, String?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val observer = PostDestroyObserver2(scope)
        // While registered, an ON_DESTROY event cancels this scope, which can interrupt the
        // action.
        lifecycle?.addObserver(observer)
        try {
            // e must be an InternalCancellationException; after the cast, errno, msg and data are
            // read from it.
            action((e as InternalCancellationException).errno, e.msg, e.data)
        } catch (ignored: Throwable) {
            // The action's own exception is dropped, so onFailure gets the original failure
            // instead.
            onFailure?.invoke((e as InternalCancellationException).errno, e.msg, e.data)
            throw e
        } finally {
            // Removed on every exit path, so a later destroy event cannot cancel this scope.
            lifecycle?.removeObserver(observer)
        }
    }
}
