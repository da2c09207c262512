/*
 * Request input whose userId is a String, unlike its Int fields.
 */
package com.cynelin.job.api

data class RequestLearnerContract2(
    val userType: Int = 2,
    val userId: String = "67122",
    val shootLogId: Int = 31
) : RequestEmptyData()
