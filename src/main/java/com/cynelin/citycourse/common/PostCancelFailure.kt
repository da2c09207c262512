/*
 * Suspend function object that passes failure details to an optional callback and then rethrows
 * the stored cancellation.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import java.util.concurrent.CancellationException

/**
 * Reports the failure and rethrows the original cancellation.
 */
class PostCancelFailure(
    private val net: Net,
    private val onFailure: ((Int, String, String?) -> Unit)?,
    private val e: CancellationException
) : suspend (Int, String, String?) -> Unit {

    override suspend fun invoke(errno: Int, msg: String, data: String?) {
        onFailure?.invoke(errno, msg, data)
        // Thrown even when onFailure is null, so every call ends with this same cancellation.
        throw e
    }
}
