/*
 * Passes an error to onFailure, if set, and then always rethrows the stored CancellationException,
 * so the calling coroutine ends with it.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import java.util.concurrent.CancellationException

class PostCoroutineInlined14(private val net: Net, private val onFailure: ((Int, String, String?) -> Unit)?, private val e: CancellationException) {
    suspend operator fun invoke(errno: Int, msg: String, data: String?) {
        onFailure?.invoke(errno, msg, data)
        throw e
    }
}
