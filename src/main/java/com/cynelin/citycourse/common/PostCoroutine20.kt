/*
 * Runs a suspend failure action with the errno, message and data taken from a captured
 * InternalCancellationException. While the action runs, an observer cancels the given scope if the
 * optional lifecycle is destroyed.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle

import com.renrelor.sdk.network.InternalCancellationException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

class PostCoroutine20(private val lifecycle: Lifecycle?,private val action: suspend (errno: Int, msg: String, data: String?) -> Unit,
                      private val e: CancellationException,
                      private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?
) {
    suspend fun invoke(scope: CoroutineScope) {
        val observer = PostCoroutine20Observer(scope)
        lifecycle?.addObserver(observer)
        try {
            action(
                (e as InternalCancellationException).errno,
                e.msg, e.data
            )
        } catch (ignored: Throwable) {
            // Any throwable from the action, cancellation included, sends the same values to
            // onFailure and rethrows e.
            onFailure?.invoke(
                (e as InternalCancellationException).errno,
                e.msg, e.data
            )
            throw e
        } finally {
            lifecycle?.removeObserver(observer)
        }
    }
}
