/*
 * Suspend failure action that passes errno, msg and data to the optional onFailure. It then always
 * throws the stored e, so callers never continue normally.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import java.util.concurrent.CancellationException

internal class PostCoroutineKt9(
        private val net: Net,
        private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?,
        private val e: CancellationException) : suspend (Int, String, String?) -> Unit {
    override suspend fun invoke(errno: Int, msg: String, data: String?) {
        onFailure?.invoke(errno, msg, data)
        throw e
    }

}
