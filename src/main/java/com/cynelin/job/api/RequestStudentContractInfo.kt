/*
 * Contract detail request keyed by htId, which defaults to 0.
 */
package com.cynelin.job.api

data class RequestStudentContractInfo(
        val htId: Int = 0,
        val org_code: String = "jr-gxh",
        val platform: Int = 2
)
