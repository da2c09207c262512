package com.renrelor.sdk.network

import java.util.concurrent.CancellationException

/**
 * Ends a suspended request with a failure of Net: errno, its message and the raw data.
 */
class InternalCancellationException(val errno: Int, val msg: String, val data: String?) : CancellationException(msg)
