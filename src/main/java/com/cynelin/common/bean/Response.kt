package com.cynelin.common.bean

/**
 * The backend envelope {code, msg, status, data}; NetResultParseHelper reads it.
 */
data class Response<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
    val status: String? = null
)
