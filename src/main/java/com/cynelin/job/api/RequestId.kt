package com.cynelin.job.api

/**
 * @Description id
 */
data class RequestId(
    val studentId: Int = 0,
)
