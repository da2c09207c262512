/*
 * Calls the optional failure callback with the given values, then ends the suspend call by
 * throwing the stored cancellation exception.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import java.util.concurrent.CancellationException

internal class FailureHandler(
    private val net: Net,
    private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?,
    private val e: CancellationException
) {
    suspend operator fun invoke(errno: Int, msg: String, data: String?) {
        onFailure?.invoke(
            errno,
            msg, data
        )
        // The exception passed to the constructor is always rethrown, even when onFailure is null.
        throw e
    }
}
