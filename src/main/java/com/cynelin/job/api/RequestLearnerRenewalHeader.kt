/*
 * Request input with an admin id and an optional, nullable hrCode.
 */
package com.cynelin.job.api

data class RequestLearnerRenewalHeader(
    val adminId: Int = 0,
    val hrCode: String? = null
):RequestEmptyData()
