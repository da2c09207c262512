package com.cynelin.citycourse.common

/**
 * Falls back to [errorHandler] unless [onFailure] reports the error as handled.
 */
class PostCoroutine4Alt(
    private val onFailure: ((errno: Int, msg: String, data: String?) -> Boolean)?
) : (Int, String, String?) -> Unit {
    override fun invoke(errno: Int, msg: String, data: String?) {
        // errorHandler runs unless onFailure exists and returns true for this error.
        if (onFailure == null || !onFailure.invoke(errno, msg, data)) errorHandler(errno, msg)
    }
}
