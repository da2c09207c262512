/*
 * Runs the optional failure callback and, unless it returns true, falls back to errorHandler with
 * the option and message.
 */
package com.cynelin.citycourse.common

class PostFileFailureHandler(private val onFailure: ((Int, String, String?) -> Boolean)?) : (Int, String, String?) -> Unit {
    override fun invoke(option: Int, msg: String, data: String?) {
        if (onFailure?.invoke(option, msg, data) != true)
            errorHandler(option, msg)
    }
}
