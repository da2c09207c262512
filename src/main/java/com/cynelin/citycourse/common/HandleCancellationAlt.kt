/*
 * Unpacks the errno, msg and data of a cancellation exception and passes them to a suspend action.
 * A CancelOnDestroyAlt observer on the optional lifecycle cancels the working scope if the owner
 * is destroyed first. The top-level function supplies that scope through coroutineScope, so
 * cancelling it affects only this call's children.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.renrelor.sdk.network.InternalCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class HandleCancellationAlt(
        private val lifecycle: Lifecycle?,
        private val action: suspend (Int, String, String?) -> Unit,
        private val e: CancellationException,
        private val onFailure: ((Int, String, String?) -> Unit)?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val observer = CancelOnDestroyAlt(scope)
        lifecycle?.addObserver(observer)
        // A destroyed lifecycle cancels the scope, so a suspended action is interrupted at its
        // next cancellable suspension point and handled by the catch below.
        try {
            action((e as InternalCancellationException).errno, e.msg, e.data)
        } catch (ignored: Throwable) {
            // Any failure of the action reports and rethrows the original cancellation
            onFailure?.invoke((e as InternalCancellationException).errno, e.msg, e.data)
            throw e
        } finally {
            // The finally block detaches the observer whether the action completed or threw.
            lifecycle?.removeObserver(observer)
        }
    }
}

suspend fun handleCancellationAlt(
        lifecycle: Lifecycle?,
        action: suspend (Int, String, String?) -> Unit,
        e: CancellationException,
        onFailure: ((Int, String, String?) -> Unit)? = null) = coroutineScope { HandleCancellationAlt(lifecycle, action, e, onFailure).invoke(this) }
