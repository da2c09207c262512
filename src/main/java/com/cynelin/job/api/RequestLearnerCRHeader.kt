package com.cynelin.job.api

/**
 * @Description 课程表头列表
 */
data class RequestLearnerCRHeader(
    val adminId: Int = 0,
    val hrCode: String = "",
) : RequestEmptyData()
