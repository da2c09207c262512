package com.cynelin.job.api

/**
 * @Description 学习方案详情
 */
data class RequestLearnReport(
    val id: Int = 0,
    val org_code: String = ORG_CODE,
    val platform: Int = PLATFORM
)
