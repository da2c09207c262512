package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net
import java.util.concurrent.CancellationException

// Reports the failure, then rethrows the cancellation.
fun Net.coroutineOnFailure(onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?, e: CancellationException): suspend (errno: Int, msg: String, data: String?) -> Unit = { errno, msg, data ->
    onFailure?.invoke(errno, msg, data)
    throw e
}
