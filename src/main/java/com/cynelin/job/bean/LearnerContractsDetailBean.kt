/*
 * Pairs one contract with its fee list, defaulting to a default-constructed contract and no fees.
 */
package com.cynelin.job.bean

data class LearnerContractsDetailBean(
        val contract: LearnerContractBean = LearnerContractBean(),
        val feeList: List<FeeBean> = emptyList()

)
