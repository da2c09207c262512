/*
 * Runs an error action for a failure carried by an InternalCancellationException. The action runs
 * in a coroutine scope whose context is cancelled if the given lifecycle is destroyed while the
 * action is running.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.renrelor.sdk.network.InternalCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class PostCoroutineSuspendLambda25(
    private val lifecycle: Lifecycle?,
    private val action: suspend (Int, String, String?) -> Unit,
    private val e: CancellationException,
    private val onFailure: ((Int, String, String?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val observer = PostCoroutineObserver25(scope)
        // With a null lifecycle no observer is registered, so nothing here cancels the scope.
        if (this.lifecycle != null) this.lifecycle.addObserver(observer)
        // e must be an InternalCancellationException; its errno, msg and data feed both the action
        // and onFailure.
        val cancellation = this.e as InternalCancellationException
        try {
            this.action.invoke(cancellation.errno, cancellation.msg, cancellation.data)
        } catch (t: Throwable) {
            // the action failed: report the original error and rethrow it
            if (this.onFailure != null) {
                this.onFailure.invoke(cancellation.errno, cancellation.msg, cancellation.data)
            }
            // The stored exception is rethrown rather than t, so callers see the original failure.
            throw this.e
        } finally {
            // Removing the observer on every outcome drops the lifecycle's reference to the scope.
            this.lifecycle?.removeObserver(observer)
        }
    }

}
