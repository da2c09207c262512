/*
 * Pairs a contract id with a lesson type string as request input.
 */
package com.cynelin.job.api

data class RequestLearnerContract(
    val contractId: Int = 0,
    val lessonType: String = ""
) : RequestEmptyData()
