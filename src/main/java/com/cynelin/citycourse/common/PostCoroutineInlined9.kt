package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import java.util.concurrent.CancellationException

/**
 * Passes the error details to [onFailure], then rethrows [e].
 */
fun Net.postCoroutineInlined9(
    onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?,
    e: CancellationException
): suspend (errno: Int, msg: String, data: String?) -> Unit = { errno, msg, data ->
    onFailure?.invoke(errno, msg, data)
    throw e
}
