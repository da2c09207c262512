/*
 * Hands a failure to the optional onFailure callback and then always rethrows the stored
 * cancellation exception, ending the calling coroutine after the callback.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import java.util.concurrent.CancellationException

internal class PostCoroutineSuspendLambda29(
    private val net: Net,
    private val onFailure: ((Int, String, String?) -> Unit)?,
    private val e: CancellationException
) : suspend (Int, String, String?) -> Unit {

    override suspend fun invoke(resp: Int, msg: String, data: String?) {
        if (this.onFailure != null) this.onFailure.invoke(resp, msg, data)
        throw this.e
    }

}
