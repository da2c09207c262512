/*
 * Acts as a suspend error handler that reports the errno, msg and data to the optional onFailure,
 * then always throws the stored cancellation exception.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import java.util.concurrent.CancellationException

@Suppress("name_shadowing")
class PostCoroutineCancelA(
        private val net: Net,
        private val onFailure: ((Int, String, String?) -> Unit)?,
        private val e: CancellationException) : suspend (Int, String, String?) -> Unit {

    override suspend fun invoke(errno: Int, msg: String, data: String?) {
        onFailure?.invoke(errno, msg, data)
        throw e
    }
}
