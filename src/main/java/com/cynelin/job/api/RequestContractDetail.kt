package com.cynelin.job.api

/**
 * @Description 合同详情
 */
data class RequestContractDetail(
    val htId: Int = 0,
    val org_code: String = ORG_CODE,
    val platform: Int = PLATFORM
)
