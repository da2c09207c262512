/*
 * Same fields as the renewal header input, but hrCode cannot be null.
 */
package com.cynelin.job.api

data class RequestLearnerTRHeader(
    val adminId: Int = 0,
    val hrCode: String = ""
):RequestEmptyData()
