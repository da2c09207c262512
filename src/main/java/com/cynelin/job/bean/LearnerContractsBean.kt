/*
 * Describes one contract by id, type and subject, with total, residual and consumed counts that
 * default to zero.
 */
package com.cynelin.job.bean

data class LearnerContractsBean(
        val contractId: Int = 0,
        val type: Int = 0,
        val subject: String = "",
        val total: Int = 0,
        val residual: Int = 0,
        val consumed: Int = 0
)
