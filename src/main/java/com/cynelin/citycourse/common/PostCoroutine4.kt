/*
 * Calls the optional onFailure handler with the error values, then throws the cancellation
 * exception it was built with.
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.network.Net

import java.util.concurrent.CancellationException

class PostCoroutine4(private val net: Net, private val onFailure: ((errno: Int, msg: String, data: String?) -> Unit)?, private val e: CancellationException) : (Int, String, String?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: String?) {
        onFailure?.invoke(errno, msg, data)
        throw e
    }
}
