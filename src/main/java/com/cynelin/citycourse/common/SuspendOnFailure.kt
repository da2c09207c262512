/*
 * Runs a suspend failure handler with the fields of a stored InternalCancellationException, while
 * a CancelScopeOnDestroy observer cancels the scope if the lifecycle is destroyed during the
 * handler.
 */
package com.cynelin.citycourse.common

import androidx.lifecycle.Lifecycle
import com.renrelor.sdk.network.InternalCancellationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class SuspendOnFailure(
    private val lifecycle: Lifecycle?,
    private val action: suspend (errno: Int, msg: String, data: String?) -> Unit,
    private val e: CancellationException,
    private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?
) {
    suspend fun CoroutineScope.invoke() {
        // 生命周期走到 onDestroy 时取消当前协程
        val observer = CancelScopeOnDestroy(this)
        lifecycle?.addObserver(observer)
        @Suppress("NAME_SHADOWING")
        val e = e as InternalCancellationException
        runCatching {
            action(e.errno, e.msg, e.data)
        }.also { lifecycle?.removeObserver(observer) }.onSuccess {
            return
        }
        // action 失败时回调 onFailure 并抛出原异常
        onFailure?.invoke(e.errno, e.msg, e.data)
        // The stored exception is rethrown, not the one raised by the action.
        throw this@SuspendOnFailure.e
    }
}
