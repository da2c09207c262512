/*
 * Request body pairing an admin id with an optional student name filter.
 */
package com.cynelin.job.api

data class RequestToadyLessonHeader(
    val adminId: Int = 0,
    val studentName: String? = null,
) : RequestEmptyData()
