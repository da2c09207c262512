package com.cynelin.citycourse.common

/**
 * Falls back to [errorHandler] unless [onFailure] reports the error as handled.
 */
class PostCoroutine2Alt(
    private val onFailure: ((errno: Int, msg: String, data: String?) -> Boolean)?
) : (Int, String, String?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: String?) {
        // A missing onFailure or a false return both fall back to errorHandler.
        if (onFailure == null || !onFailure.invoke(errno, msg, data)) errorHandler(errno, msg)
    }
}
